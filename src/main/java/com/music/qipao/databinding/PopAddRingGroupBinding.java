package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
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

  protected PopAddRingGroupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvGroup, TextView tvAddGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
    this.tvAddGroup = tvAddGroup;
  }

  @NonNull
  public static PopAddRingGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PopAddRingGroupBinding>inflateInternal(inflater, R.layout.pop_add_ring_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopAddRingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopAddRingGroupBinding>inflateInternal(inflater, R.layout.pop_add_ring_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PopAddRingGroupBinding bind(@NonNull View view) {
    return (PopAddRingGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_add_ring_group);
  }
}
