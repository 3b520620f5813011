package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.LoginMobileAfterActivity;

/**
 * Clickable span whose click does nothing; the activity argument is not kept.
 */
public class LoginEmptySpanTwo extends ClickableSpan {
    public LoginEmptySpanTwo(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {

    }
}
