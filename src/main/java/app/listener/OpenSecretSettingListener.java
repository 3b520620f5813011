/*
 * Click handler for the settings screen. Each tap goes through the activity's own openActivity
 * helper with a null first argument, so any launch rules in that helper apply here too.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.SecretSettingActivity;
import com.music.qipao.activity.SettingActivity;

/**
 * Opens SecretSettingActivity from the settings screen.
 */
public final class OpenSecretSettingListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenSecretSettingListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.openActivity(null, SecretSettingActivity.class);
    }
}
