/*
 * Holds the single ListView of the operation popup as a final field, set by the generated
 * subclass. The two static inflate methods inflate pop_item_operation through data binding and
 * return that subclass.
 */
package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.pop_item_operation, the popup menu of a row's operations.
 */
public abstract class PopItemOperationBinding extends ViewDataBinding {
  /**
   * This list shows the row's operation entries. It is the only view the binding exposes.
   */
  @NonNull
  public final ListView lvOperation;

  protected PopItemOperationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ListView lvOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvOperation = lvOperation;
  }

  /**
   * With attachToRoot false, root only supplies layout params. This is the usual choice when the
   * view becomes a popup's content instead of a child of root.
   */
  @NonNull
  public static PopItemOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PopItemOperationBinding>inflateInternal(inflater, R.layout.pop_item_operation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflated view gets default layout params and is not attached anywhere.
   */
  @NonNull
  public static PopItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopItemOperationBinding>inflateInternal(inflater, R.layout.pop_item_operation, null, false, DataBindingUtil.getDefaultComponent());
  }
}
