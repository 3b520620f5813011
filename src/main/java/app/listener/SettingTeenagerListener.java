/*
 * Opens TeenagerActivity from the settings page through SettingActivity.openActivity, passing null
 * as the first argument; the listener keeps only the activity reference.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.TeenagerActivity;

public final class SettingTeenagerListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingTeenagerListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openActivity(null, TeenagerActivity.class);
    }
}
