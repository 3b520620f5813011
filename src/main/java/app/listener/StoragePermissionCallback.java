/*
 * When the user confirms the permission dialog on the ring list editor, asks for write and read
 * external storage together under request code 100. The activity's permission result callback then
 * receives both outcomes under that code.
 */
package app.listener;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.music.qipao.activity.EditRingListActivity;
import com.music.qipao.dialog.PermissionCheckDialog;

public final class StoragePermissionCallback implements PermissionCheckDialog.OnConfirmListener {
    public final EditRingListActivity activity;

    public StoragePermissionCallback(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }
}
