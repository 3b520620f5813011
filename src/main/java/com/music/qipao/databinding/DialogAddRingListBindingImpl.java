/*
 * Concrete binding for the add-ring-list dialog. mapBindings walks the inflated tree once using
 * the id-to-slot table and fills 7 slots. The private constructor casts slots 1 to 6 into the
 * parent's fields, and slot 0, the root, is untagged and then tagged with this binding.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class DialogAddRingListBindingImpl extends DialogAddRingListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 6 must match the casts in the private constructor. Every slot but 1 is a
    // TextView, so a mismatch there binds the wrong view instead of throwing.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_ring_list_name, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_confirm, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.tv_name_count, 5);
    sViewsWithIds.put(R.id.tv_ringtone_name, 6);
  }

  public DialogAddRingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: the root plus the six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogAddRingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the only one cast to EditText, so moving et_ring_list_name to another slot would
    // throw a ClassCastException here.
    super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
