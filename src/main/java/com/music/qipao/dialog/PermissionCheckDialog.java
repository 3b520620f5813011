package com.music.qipao.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Says why a permission is needed. On confirm the listener opens the settings screen or requests
 * the permission.
 */
public class PermissionCheckDialog extends DialogFragment {
    public String message;
    public OnConfirmListener onClickListener;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The main screen may be stopped under another screen with its state saved; the dialog is then
     * shown on return. While it is added, a second show is ignored.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return isAdded() ? -1 : transaction.add(this, tag).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    if (onClickListener != null) onClickListener.onConfirm();
                })
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface PermissionCallback {
        void requestStoragePermissions();
    }
}
