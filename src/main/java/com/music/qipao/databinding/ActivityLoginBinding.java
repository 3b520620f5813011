/*
 * Abstract binding for the login layout. It exposes two input fields, a back icon and two text
 * views as final fields, each set once by the constructor. It declares no static inflate method,
 * so instances come from its subclass.
 */
package com.music.qipao.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.activity_login, the phone and verification-code login page.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  /**
   * The caller passes the views already cast; this constructor only stores them.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, EditText etPhone, ImageView ivBack,
      TextView tvGetCode, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
  }
}
