/*
 * Confirm handler for a permission-check dialog that requests storage write and read permissions
 * at runtime; the activity gets the result in its permission callback under request code 10001.
 */
package app.startup;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.music.qipao.MainActivity;
import com.music.qipao.dialog.PermissionCheckDialog;

public final class StoragePermissionListener implements PermissionCheckDialog.OnConfirmListener {
    public final MainActivity activity;

    @Override
    public final void onConfirm() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
    }

    public StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }
}
