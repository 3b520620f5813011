package app.startup;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.music.qipao.MainActivity;
import com.music.qipao.dialog.PermissionCheckDialog;

public final class WriteSettingsIntentListener implements PermissionCheckDialog.OnConfirmListener {
    public final MainActivity activity;

    @Override
    public final void onConfirm() {
        //这是打开设置页面的代码  这个是可以跳到系统的权限页面的 用户手动操作
        // The package URI opens the write-settings screen for this app only, where the user grants
        // the permission by hand.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Starts the settings screen in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public WriteSettingsIntentListener(MainActivity activity) {
        this.activity = activity;
    }
}
