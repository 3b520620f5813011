/*
 * Holds the popup's group RecyclerView and its add-group TextView as final fields. The generated
 * subclass sets both once through the protected constructor, and this class has no inflate methods
 * of its own.
 */
package com.music.qipao.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.pop_add_ring_group, the popup that lists the ring groups to add a song to.
 */
public abstract class PopAddRingGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvAddGroup;

  /**
   * _localFieldCount comes in as 0 from the subclass because the layout watches no variables.
   */
  protected PopAddRingGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGroup, TextView tvAddGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
    this.tvAddGroup = tvAddGroup;
  }
}
