/*
 * Holds direct references to the thirteen views of the listitem_my_datas layout, so callers can
 * reach them without findViewById. The data-binding subclass looks the views up and passes them in
 * through the protected constructor. The two static inflate methods inflate the layout and return
 * that subclass, typed as this class.
 */
package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.listitem_my_datas, one page of the mine tab's 喜欢 / 下载 / 歌单 pager.
 */
public abstract class ListitemMyDatasBinding extends ViewDataBinding {
  /**
   * All thirteen fields are final and set once in the constructor, so each keeps the same view for
   * the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clRingGroup;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final RecyclerView rvCollectDownload;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvRingDownload;

  @NonNull
  public final TextView tvWallpaper;

  @NonNull
  public final TextView tvWallpaperDownload;

  /**
   * _localFieldCount is the number of observable variables for ViewDataBinding to watch. The
   * subclass passes 0 because the layout declares none.
   */
  protected ListitemMyDatasBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCollect, ConstraintLayout clDownload, ConstraintLayout clRingGroup, LinearLayout llEmpty, RecyclerView rvCollect, RecyclerView rvCollectDownload, RecyclerView rvGroup, TextView tvAddGroup, TextView tvEmptyTips, TextView tvRing, TextView tvRingDownload, TextView tvWallpaper, TextView tvWallpaperDownload) {
    // ViewDataBinding has to be constructed first so that it owns the root and component before
    // the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCollect = clCollect;
    this.clDownload = clDownload;
    this.clRingGroup = clRingGroup;
    this.llEmpty = llEmpty;
    this.rvCollect = rvCollect;
    this.rvCollectDownload = rvCollectDownload;
    this.rvGroup = rvGroup;
    this.tvAddGroup = tvAddGroup;
    this.tvEmptyTips = tvEmptyTips;
    this.tvRing = tvRing;
    this.tvRingDownload = tvRingDownload;
    this.tvWallpaper = tvWallpaper;
    this.tvWallpaperDownload = tvWallpaperDownload;
  }

  /**
   * inflateInternal inflates through data binding with the default component, so the object
   * returned is the generated subclass. When attachToRoot is false, root only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static ListitemMyDatasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListitemMyDatasBinding>inflateInternal(inflater, R.layout.listitem_my_datas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the method above with no parent: the view gets no parent layout params and is attached
   * nowhere.
   */
  @NonNull
  public static ListitemMyDatasBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListitemMyDatasBinding>inflateInternal(inflater, R.layout.listitem_my_datas, null, false, DataBindingUtil.getDefaultComponent());
  }
}
