/*
 * Concrete binding for pop_add_ring_group. rv_group and tv_add_group get slots 1 and 2,
 * mapBindings gathers them with the root at slot 0, and the private constructor casts them into
 * PopAddRingGroupBinding's fields.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class PopAddRingGroupBindingImpl extends PopAddRingGroupBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_group, 1);
    sViewsWithIds.put(R.id.tv_add_group, 2);
  }

  public PopAddRingGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 covers the root plus the two ids, so the highest slot number, 2, stays in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PopAddRingGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] must be a RecyclerView and bindings[2] a TextView, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // This tags the root so the binding can later be found from the popup view.
    setRootTag(root);
    invalidateAll();
  }
}
