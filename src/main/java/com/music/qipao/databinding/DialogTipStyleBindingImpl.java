/*
 * Builds the tip-dialog binding from an already inflated view tree. The public constructor walks
 * the tree once through mapBindings and collects the root and four TextViews into an array. The
 * private constructor casts those entries into the superclass fields.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class DialogTipStyleBindingImpl extends DialogTipStyleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_confirm, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  public DialogTipStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 5 must be larger than the highest slot number in sViewsWithIds, which is
    // 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogTipStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the number given to its id above. For example, tv_confirm was put at
    // 2, so bindings[2] holds that view.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // This schedules one binding pass. The layout has no expressions, so the pass changes nothing.
    invalidateAll();
  }
}
