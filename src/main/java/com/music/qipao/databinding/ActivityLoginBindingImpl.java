/*
 * Concrete login binding. mapBindings walks the inflated tree once using the id-to-slot table, and
 * the private constructor casts slots 1 to 5 into the parent's fields. Slot 0 is the root: its tag
 * is cleared, then setRootTag tags it with this binding.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each slot number here must match the cast position in the private constructor. For example,
    // et_code is slot 1 and is cast to EditText as the etCode argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_code, 1);
    sViewsWithIds.put(R.id.et_phone, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_get_code, 4);
    sViewsWithIds.put(R.id.tv_login, 5);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the slot count: the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two slots are EditText. Swapping slots 1 and 2 would compile and run, but etCode and etPhone
    // would point at each other's views.
    super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2],
        (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
