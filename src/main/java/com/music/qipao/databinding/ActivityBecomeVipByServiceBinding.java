/*
 * Abstract data-binding class for the renewal page layout. It holds one final, non-null field per
 * view with an id, and its constructor fills each field once. Its static inflate methods create
 * the concrete binding, whose constructor looks the views up and passes them in. Callers then use
 * the fields directly instead of calling findViewById. The inflate variants without a parent build
 * a detached tree, which the caller must set as content or add to a parent.
 */
package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.activity_become_vip_by_service, the renewal page.
 */
public abstract class ActivityBecomeVipByServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView aliCheck;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bottomCopy;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout payAli;

  @NonNull
  public final LinearLayout payWx;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ImageView wxCheck;

  /**
   * _localFieldCount is the number of observable variables the binding watches. The subclass
   * passes 0 because this layout has none.
   */
  protected ActivityBecomeVipByServiceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView agreement, ImageView aliCheck, ImageView back,
      TextView bottomCopy, TextView buy, TextView originalPrice, LinearLayout payAli,
      LinearLayout payWx, TextView price, TextView rule, ImageView wxCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.aliCheck = aliCheck;
    this.back = back;
    this.bottomCopy = bottomCopy;
    this.buy = buy;
    this.originalPrice = originalPrice;
    this.payAli = payAli;
    this.payWx = payWx;
    this.price = price;
    this.rule = rule;
    this.wxCheck = wxCheck;
  }

  @NonNull
  public static ActivityBecomeVipByServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil. That component is null
    // when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBecomeVipByServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false. The root's XML layout parameters are
    // therefore dropped, because there is no parent to build them from.
    return ViewDataBinding.<ActivityBecomeVipByServiceBinding>inflateInternal(inflater, R.layout.activity_become_vip_by_service, null, false, component);
  }

  @NonNull
  public static ActivityBecomeVipByServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<ActivityBecomeVipByServiceBinding>inflateInternal(inflater, R.layout.activity_become_vip_by_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
