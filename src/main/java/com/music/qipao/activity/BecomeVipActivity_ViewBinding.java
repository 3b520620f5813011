/*
 * Wires BecomeVipActivity's views from a source view into the activity's fields and routes clicks
 * to its handlers, and unbind undoes both. The constructor looks each view up by id, casts the
 * ones stored as fields, and keeps the four clickable views so their listeners can be cleared
 * later. unbind works once per binding: it clears target first, so a second call finds it null and
 * throws.
 */
package com.music.qipao.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.qipao.R;
import com.music.qipao.widget.PayButtonView;

/**
 * Binds the two pay buttons, the package list and the perk grid; backIV, wxPayBtn, zfbPayBtn and
 * protocol get click listeners.
 */
public class BecomeVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so it also records whether this
   * binding is still active.
   */
  public BecomeVipActivity target;

  /**
   * Held only so unbind can remove its listener; the activity itself keeps the cast PayButtonView.
   */
  public View viewWxPay;

  public View viewZfbPay;

  public View viewProtocol;

  public View viewBack;

  @UiThread
  public BecomeVipActivity_ViewBinding(final BecomeVipActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception butterknife raises when the id is absent from
    // the layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.wxPayBtn, "field 'wxPayButton' and method 'clickButtons'");
    target.wxPayButton = Utils.castView(view, R.id.wxPayBtn, "field 'wxPayButton'", PayButtonView.class);
    viewWxPay = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on a pay button gives one clickButtons call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfbPayBtn, "field 'aliPayButton' and method 'clickButtons'");
    target.aliPayButton = Utils.castView(view, R.id.zfbPayBtn, "field 'aliPayButton'", PayButtonView.class);
    viewZfbPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gv_vipPower = Utils.findRequiredViewAsType(source, R.id.gv_vipPower, "field 'gv_vipPower'", GridView.class);
    // backIV and protocol have no field in the activity; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // protocol shares clickButtons with both pay buttons, so that method must tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.protocol, "method 'clickButtons'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeVipActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxPayButton = null;
    target.aliPayButton = null;
    target.recyclerView = null;
    target.gv_vipPower = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewZfbPay.setOnClickListener(null);
    viewZfbPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
