/*
 * A clickable span in LoginMobileAfterActivity's text whose tap asks WebViewActivity.open for page
 * code 1; it keeps only the activity reference it was given.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.LoginMobileAfterActivity;
import com.music.qipao.activity.WebViewActivity;

public class LoginUserAgreementSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public LoginUserAgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Same target as SettingUserAgreementListener, but opened through activity.context.
        WebViewActivity.open(activity.context, 1);
    }
}
