/*
 * Confirm handler for a permission-check dialog that sends the user to the system screen for
 * granting all-files access; it keeps the activity only to launch that screen.
 */
package app.startup;

import android.content.Intent;
import android.provider.Settings;

import com.music.qipao.MainActivity;
import com.music.qipao.dialog.PermissionCheckDialog;

public final class AllFilesAccessListener implements PermissionCheckDialog.OnConfirmListener {
    public final MainActivity activity;

    @Override
    public final void onConfirm() {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }

    public AllFilesAccessListener(MainActivity activity) {
        this.activity = activity;
    }
}
