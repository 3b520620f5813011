/*
 * A clickable span on the mobile login page that opens WebViewActivity with page code 0, the same
 * code SettingPrivacyListener passes, using the activity's context field.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.LoginMobileAfterActivity;
import com.music.qipao.activity.WebViewActivity;

public class LoginPrivacySpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public LoginPrivacySpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.open(activity.context, 0);
    }
}
