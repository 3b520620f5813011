package app.listener;

import android.view.View;

import com.music.qipao.activity.SecretSettingActivity;
import com.music.qipao.activity.SettingActivity;

import java.util.Objects;

/**
 * Opens SecretSettingActivity from the settings screen. requireNonNull makes a missing activity
 * fail here rather than inside openActivity.
 */
public final class OpenSecretSettingListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenSecretSettingListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        Objects.requireNonNull(settingActivity);
        settingActivity.openActivity(null, SecretSettingActivity.class);
    }
}
