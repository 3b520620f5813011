/*
 * Opens WebViewActivity with page code 0 from the settings page, the same code LoginPrivacySpan
 * uses, and passes the activity itself as the context.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.WebViewActivity;

public final class SettingPrivacyListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPrivacyListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.open(activity, 0);
    }
}
