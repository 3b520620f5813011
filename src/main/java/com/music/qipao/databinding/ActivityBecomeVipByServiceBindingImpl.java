/*
 * Concrete binding for the renewal page. A static table maps each view id to a slot, and
 * mapBindings walks the inflated tree once to fill an array of 12 slots. The private constructor
 * casts each slot to its view type and hands it to the parent's fields. Slot 0 is the root view:
 * its tag is cleared, then setRootTag marks it with this binding.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class ActivityBecomeVipByServiceBindingImpl extends ActivityBecomeVipByServiceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers 1 to 11 must match the cast positions in the private constructor. Changing one
    // without the other yields the wrong view or a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agreement, 1);
    sViewsWithIds.put(R.id.aliCheck, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.bottomCopy, 4);
    sViewsWithIds.put(R.id.buy, 5);
    sViewsWithIds.put(R.id.originalPrice, 6);
    sViewsWithIds.put(R.id.payAli, 7);
    sViewsWithIds.put(R.id.payWx, 8);
    sViewsWithIds.put(R.id.price, 9);
    sViewsWithIds.put(R.id.rule, 10);
    sViewsWithIds.put(R.id.wxCheck, 11);
  }

  public ActivityBecomeVipByServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the slot count: the root plus the 11 views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityBecomeVipByServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8],
        (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules one binding pass. With no variables, the pass has nothing to set.
    invalidateAll();
  }
}
