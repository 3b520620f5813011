/*
 * Turns a list of strings into one readable message and leaves the actual requesting to its
 * caller. onCreateDialog builds the text from permissions, and the positive button hands off to
 * confirmListener. Both fields are public and must be set before the dialog is created.
 */
package com.music.qipao.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists the permissions still missing; on confirm the activity asks for them one by one.
 */
public class PermissionRequestDialog extends DialogFragment {
    public ArrayList<String> permissions = new ArrayList<>();
    public OnConfirmListener confirmListener;

    /**
     * Fragments need a public no-argument constructor so they can be recreated. This one leaves
     * permissions as the empty list.
     */
    public PermissionRequestDialog() {
    }

    public PermissionRequestDialog(ArrayList<String> permissions) {
        // Stores the caller's list itself, not a copy, so later changes by the caller show up in
        // the message.
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each recognised entry adds one line, and unrecognised strings add nothing. For example,
        // [CALL_PHONE, "x"] gives the heading plus only 电话权限. The list mixes permission names with
        // Settings action strings, and only READ_EXTERNAL_STORAGE is matched for storage.
        StringBuilder sb = new StringBuilder("设置铃声需要以下权限：");
        for (String permission : permissions) {
            if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(permission)) {
                sb.append("\n所有文件访问权限");
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                sb.append("\n存储权限");
            } else if (Manifest.permission.CALL_PHONE.equals(permission)) {
                sb.append("\n电话权限");
            } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(permission)) {
                sb.append("\n修改系统设置权限");
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("权限申请")
                .setMessage(sb.toString())
                .setNegativeButton("取消", null)
                .setPositiveButton("去授权", (dialog, which) -> {
                    // The listener is public and may be unset, hence the null check. The negative
                    // button has no handler, so it only closes the dialog.
                    if (confirmListener != null) confirmListener.onConfirm();
                })
                .create();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
