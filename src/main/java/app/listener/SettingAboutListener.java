/*
 * Opens AboutUsActivity from the settings page through SettingActivity.openActivity, passing null
 * as the first argument; the listener keeps only the activity reference.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.activity.SettingActivity;

public final class SettingAboutListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingAboutListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openActivity(null, AboutUsActivity.class);
    }
}
