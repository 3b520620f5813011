/*
 * Concrete binding for listitem_my_datas. The static table gives each of the thirteen view ids a
 * slot, and mapBindings fills a fourteen-slot array from the inflated tree in a single pass. The
 * private constructor then hands slots 1 to 13 to the superclass in that order.
 */
package com.music.qipao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * The layout has no variables: the views are looked up once by id and nothing is bound later.
 */
public class ListitemMyDatasBindingImpl extends ListitemMyDatasBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each number must be unique, at least 1 because slot 0 is the root, and below the array size
    // of 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_collect, 1);
    sViewsWithIds.put(R.id.cl_download, 2);
    sViewsWithIds.put(R.id.cl_ring_group, 3);
    sViewsWithIds.put(R.id.ll_empty, 4);
    sViewsWithIds.put(R.id.rv_collect, 5);
    sViewsWithIds.put(R.id.rv_collect_download, 6);
    sViewsWithIds.put(R.id.rv_group, 7);
    sViewsWithIds.put(R.id.tv_add_group, 8);
    sViewsWithIds.put(R.id.tv_empty_tips, 9);
    sViewsWithIds.put(R.id.tv_ring, 10);
    sViewsWithIds.put(R.id.tv_ring_download, 11);
    sViewsWithIds.put(R.id.tv_wallpaper, 12);
    sViewsWithIds.put(R.id.tv_wallpaper_download, 13);
  }

  public ListitemMyDatasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root plus the thirteen ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ListitemMyDatasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast expects the view type the layout declares for that id. bindings[5] is rv_collect,
    // so that id must be a RecyclerView in the layout or this line throws ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
    ((View) bindings[0]).setTag(null);
    // This tags the root so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }
}
