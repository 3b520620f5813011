/*
 * Binds AccountActivity's two action views after the base binding runs, and requires each to exist
 * as a TextView. unbind nulls both fields before the base unbind.
 */
package com.music.qipao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tv_logOut = Utils.findRequiredViewAsType(source, R.id.tv_logOut, "field 'tv_logOut'", TextView.class);
    target.tv_logOff = Utils.findRequiredViewAsType(source, R.id.tv_logOff, "field 'tv_logOff'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // Calling unbind again after target was cleared throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_logOut = null;
    target.tv_logOff = null;
    super.unbind();
  }
}
