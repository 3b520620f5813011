/*
 * Exposes the four views of a ring row as final fields, set once by the generated subclass through
 * the protected constructor. Unlike the list-page and operation-popup bindings, this class
 * declares no inflate methods of its own.
 */
package com.music.qipao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.listitem_ring, one ring list row.
 */
public abstract class ListitemRingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * The parameter order matches the order the subclass casts its binding slots in.
   */
  protected ListitemRingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMore, ImageView ivPhoto, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }
}
