/*
 * Concrete binding for pop_item_operation. The table maps lv_operation to slot 1, mapBindings
 * fills a two-slot array with the root at slot 0, and the private constructor hands slot 1 to the
 * superclass as a ListView.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class PopItemOperationBindingImpl extends PopItemOperationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_operation, 1);
  }

  public PopItemOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the root plus the single registered id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PopItemOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast throws ClassCastException if lv_operation is anything other than a ListView in the
    // layout.
    super(bindingComponent, root, 0, (ListView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
