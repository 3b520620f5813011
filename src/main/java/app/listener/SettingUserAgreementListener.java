/*
 * Opens WebViewActivity with page code 1 from the settings page, the same code
 * LoginUserAgreementSpan uses, and passes the activity itself as the context.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.WebViewActivity;

public final class SettingUserAgreementListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingUserAgreementListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.open(activity, 1);
    }
}
