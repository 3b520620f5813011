/*
 * Abstract binding for the tip dialog, with four TextView fields for cancel, confirm, content and
 * title, each set once by the constructor. Two static inflate methods build the concrete binding
 * with the app's default DataBindingComponent.
 */
package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.dialog_tip_style, a confirm dialog with a title, a message and two buttons.
 */
public abstract class DialogTipStyleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters are TextView, so a subclass that passes them in the wrong order compiles
   * and silently swaps texts or click targets.
   */
  protected DialogTipStyleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTipStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view joins root at once, so root must then be non-null.
    return ViewDataBinding.<DialogTipStyleBinding>inflateInternal(inflater, R.layout.dialog_tip_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTipStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the view itself, for example as a
    // dialog's content.
    return ViewDataBinding.<DialogTipStyleBinding>inflateInternal(inflater, R.layout.dialog_tip_style, null, false, DataBindingUtil.getDefaultComponent());
  }
}
