/*
 * Toggles the selected state of the push switch image and saves that new state as the boolean
 * pushStatus in the private JUZHEN_WALLPAPER_NEW_DATA preferences.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.music.qipao.activity.SettingActivity;

public final class SettingPushSwitchListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPushSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        settingActivity.img_switch.setSelected(!settingActivity.img_switch.isSelected());
        // The flag is read back after the toggle, so the stored value is the state now shown on
        // screen.
        boolean selected = settingActivity.img_switch.isSelected();
        SharedPreferences.Editor edit = settingActivity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putBoolean("pushStatus", selected);
        // commit writes the change to storage before it returns, on the same thread that handles
        // the click.
        edit.commit();
    }
}
