/*
 * Wires the views of a MainActivity layout to that activity. It looks up required views in the
 * source view, stores some of them in the activity's fields, and attaches click listeners that
 * forward to the activity's clickGame, clickControl, clickHome, clickUpload, clickRing and
 * clickMine handlers. Each view that gets a listener is also kept in a field here, so unbind can
 * detach it. The constructor runs first; unbind then clears the activity fields and the listeners,
 * and a second unbind throws.
 */
package com.music.qipao;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
   /**
    * The activity receiving the views. unbind sets it to null, and that null is how a repeated
    * unbind is detected.
    */
   public MainActivity target;

   /**
    * Views that carry a listener are kept in these fields only so unbind can remove the listener
    * and drop the reference.
    */
   public View viewGame;

   public View viewNext;

   public View viewCollect;

   public View viewPlay;

   public View viewDownload;

   public View viewHome;

   public View viewUpload;

   public View viewRing;

   public View viewMine;

   /**
    * Every lookup is required: a missing view or one of the wrong class makes Utils throw, which
    * stops the constructor part way through.
    */
   @UiThread
   public MainActivity_ViewBinding(MainActivity target, View source) {
      this.target = target;

      View view;
      // Required views whose lookup result is not kept on the activity
      Utils.findRequiredViewAsType(source, 2131297301, "field 'll_bottom'", LinearLayout.class);
      view = Utils.findRequiredView(source, 2131297315, "field 'll_game' and method 'clickGame'");
      // The cast result is discarded. The call only checks that the view is a ConstraintLayout,
      // while the plain View is kept for the listener.
      Utils.castView(view, 2131297315, "field 'll_game'", ConstraintLayout.class);
      viewGame = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
      // pending, so quick repeated taps reach clickGame once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickGame(p);
         }
      });
      target.rl_controlContent = Utils.findRequiredViewAsType(source, 2131297481, "field 'rl_controlContent'", RelativeLayout.class);
      target.rl_musicControl = Utils.findRequiredViewAsType(source, 2131297490, "field 'rl_musicControl'", RelativeLayout.class);
      target.img_cover = Utils.findRequiredViewAsType(source, 2131296605, "field 'img_cover'", ImageView.class);
      target.tv_musicName = Utils.findRequiredViewAsType(source, 2131297775, "field 'tv_musicName'", TextView.class);
      // Next, collect, play and download all route to clickControl, so that handler has to tell
      // them apart by the view it receives.
      view = Utils.findRequiredView(source, 2131296626, "field 'img_next' and method 'clickControl'");
      Utils.castView(view, 2131296626, "field 'img_next'", ImageView.class);
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickControl(p);
         }
      });
      view = Utils.findRequiredView(source, 2131296603, "field 'img_collect' and method 'clickControl'");
      // Unlike img_next and img_download, this view is both stored on the activity and given a
      // listener.
      target.img_collect = Utils.castView(view, 2131296603, "field 'img_collect'", ImageView.class);
      viewCollect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickControl(p);
         }
      });
      view = Utils.findRequiredView(source, 2131296631, "field 'img_play' and method 'clickControl'");
      target.img_play = Utils.castView(view, 2131296631, "field 'img_play'", ImageView.class);
      viewPlay = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickControl(p);
         }
      });
      view = Utils.findRequiredView(source, 2131296609, "field 'img_download' and method 'clickControl'");
      Utils.castView(view, 2131296609, "field 'img_download'", ImageView.class);
      viewDownload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickControl(p);
         }
      });
      target.frameLayout = Utils.findRequiredViewAsType(source, 2131296551, "field 'frameLayout'", FrameLayout.class);
      // These four views get no activity field; they are looked up only to attach their handlers.
      view = Utils.findRequiredView(source, 2131297318, "method 'clickHome'");
      viewHome = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickHome(p);
         }
      });
      view = Utils.findRequiredView(source, 2131297352, "method 'clickUpload'");
      viewUpload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickUpload(p);
         }
      });
      view = Utils.findRequiredView(source, 2131297335, "method 'clickRing'");
      viewRing = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickRing(p);
         }
      });
      view = Utils.findRequiredView(source, 2131297326, "method 'clickMine'");
      viewMine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p) {
            target.clickMine(p);
         }
      });

      // Five image views are gathered into one list, and the order of the array fixes each view's
      // index in it. listFilteringNull drops nulls, though a missing view would already have
      // thrown in the required lookup.
      target.imageViews = Utils.listFilteringNull(new ImageView[]{ Utils.findRequiredViewAsType(source, 2131296617, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, 2131296649, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, 2131296614, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, 2131296639, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, 2131296624, "field 'imageViews'", ImageView.class)});

      // The text view list is built the same way, in the order listed.
      target.textViews = Utils.listFilteringNull(new TextView[]{ Utils.findRequiredViewAsType(source, 2131297755, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, 2131299056, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, 2131297751, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, 2131297811, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, 2131297773, "field 'textViews'", TextView.class)});

   }

   @CallSuper
   @Override
   public void unbind() {
      MainActivity target = this.target;
      // A cleared target means unbind already ran, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared before the other steps, so this object counts as unbound even if a
      // later step throws.
      this.target = null;

      target.rl_controlContent = null;
      target.rl_musicControl = null;
      target.img_cover = null;
      target.tv_musicName = null;
      target.img_collect = null;
      target.img_play = null;
      target.frameLayout = null;
      target.imageViews = null;
      target.textViews = null;

      // Removing each listener drops the anonymous listener, which holds the activity, so the
      // views no longer reach it.
      viewGame.setOnClickListener(null);
      viewGame = null;
      viewNext.setOnClickListener(null);
      viewNext = null;
      viewCollect.setOnClickListener(null);
      viewCollect = null;
      viewPlay.setOnClickListener(null);
      viewPlay = null;
      viewDownload.setOnClickListener(null);
      viewDownload = null;
      viewHome.setOnClickListener(null);
      viewHome = null;
      viewUpload.setOnClickListener(null);
      viewUpload = null;
      viewRing.setOnClickListener(null);
      viewRing = null;
      viewMine.setOnClickListener(null);
      viewMine = null;
   }
}
