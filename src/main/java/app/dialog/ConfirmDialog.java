package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Confirm dialog, shown as soon as it is made; "确定" runs the callback, "取消" only closes it.
 */
public class ConfirmDialog {
    public final AlertDialog dialog;

    public ConfirmDialog(Activity activity, String message, Callback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> callback.onConfirm())
                .show();
    }

    public interface Callback {
        void onConfirm();
    }
}
