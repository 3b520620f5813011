/*
 * Binds BecomeVipActivityNew's fields and click handlers to the layout, and undoes both on unbind.
 * The constructor requires each view to exist with the given type and keeps each clickable view in
 * a field of its own. Clicks go to the activity: ruleBtn and tv_vipService to clickButtons, and
 * zfbPayBtnll, wxPayBtnll, backIV and closeBtn to checkPayWay. unbind nulls the activity's view
 * fields, then removes each stored listener.
 */
package com.music.qipao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.qipao.R;

public class BecomeVipActivityNew_ViewBinding implements Unbinder {
  public BecomeVipActivityNew target;

  /**
   * Kept here because unbind must reach views such as ruleBtn, backIV and closeBtn, which have no
   * field on the activity.
   */
  public View viewCommit;

  public View viewZfbPay;

  public View viewVipService;

  public View viewBack;

  public View viewWxPay;

  public View viewClose;

  @UiThread
  public BecomeVipActivityNew_ViewBinding(final BecomeVipActivityNew target, View source) {
    this.target = target;

    View view;
    target.rvVipMenu = Utils.findRequiredViewAsType(source, R.id.rvVipMenu, "field 'rvVipMenu'", RecyclerView.class);
    target.zfbChecked = Utils.findRequiredViewAsType(source, R.id.zfbChecked, "field 'zfbChecked'", ImageView.class);
    target.vxChecked = Utils.findRequiredViewAsType(source, R.id.vxChecked, "field 'vxChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ruleBtn, "field 'img_commit' and method 'clickButtons'");
    // ruleBtn is only type-checked as a TextView; the activity has no field for it, so the cast
    // result is dropped.
    Utils.castView(view, R.id.ruleBtn, "field 'img_commit'", TextView.class);
    viewCommit = view;
    // DebouncingOnClickListener passes accepted clicks to doClick and filters out rapid repeat
    // taps. p0 is the tapped view, whose id clickButtons switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfbPayBtnll, "field 'll_zfb_payButton' and method 'checkPayWay'");
    // One lookup serves both the activity's field and the click handler for this view.
    target.ll_zfb_payButton = Utils.castView(view, R.id.zfbPayBtnll, "field 'll_zfb_payButton'", LinearLayout.class);
    viewZfbPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipService, "field 'tv_vipService' and method 'clickButtons'");
    target.tv_vipService = Utils.castView(view, R.id.tv_vipService, "field 'tv_vipService'", TextView.class);
    viewVipService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'checkPayWay'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPayBtnll, "method 'checkPayWay'");
    viewWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'checkPayWay'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
  }

  /**
   * CallSuper requires any override of unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    BecomeVipActivityNew target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipMenu = null;
    target.zfbChecked = null;
    target.vxChecked = null;
    target.ll_zfb_payButton = null;
    target.tv_vipService = null;
    target.img_avatar = null;
    target.tv_name = null;

    // Removing the listeners stops the views holding the activity through the anonymous handlers,
    // which capture target.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewZfbPay.setOnClickListener(null);
    viewZfbPay = null;
    viewVipService.setOnClickListener(null);
    viewVipService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
