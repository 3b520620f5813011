/*
 * Abstract binding for the add-ring-list dialog: one name input and five text views, stored as
 * final fields by the constructor. Two static inflate methods build the concrete binding with the
 * default component. Callers inflate it, then reach each view through its field.
 */
package com.music.qipao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.music.qipao.R;

/**
 * Binding of R.layout.dialog_add_ring_list, the new ring list dialog.
 */
public abstract class DialogAddRingListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRingListName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvRingtoneName;

  /**
   * Stores the views in parameter order. Five of them are TextView, so a subclass that passed them
   * in another order would swap fields silently instead of failing.
   */
  protected DialogAddRingListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etRingListName, TextView tvCancel, TextView tvConfirm, TextView tvDescription, TextView tvNameCount, TextView tvRingtoneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRingListName = etRingListName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvNameCount = tvNameCount;
    this.tvRingtoneName = tvRingtoneName;
  }

  @NonNull
  public static DialogAddRingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the dialog view is added to root, so root must then be non-null.
    return ViewDataBinding.<DialogAddRingListBinding>inflateInternal(inflater, R.layout.dialog_add_ring_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddRingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are dropped until the caller
    // places the view somewhere.
    return ViewDataBinding.<DialogAddRingListBinding>inflateInternal(inflater, R.layout.dialog_add_ring_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
