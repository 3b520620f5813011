/*
 * Kotlin Function1 callback that ignores its argument and opens the phone login screen from the
 * VIP page with request code 200. The login result comes back to that activity under code 200, and
 * invoke returns null.
 */
package app.listener;

import android.content.Intent;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.login.LoginPhoneActivity;

import kotlin.jvm.functions.Function1;

public final class LoginRedirectCallback implements Function1 {
    public final BecomeVipActivityNew activity;

    public LoginRedirectCallback(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.startActivityForResult(new Intent(activity, LoginPhoneActivity.class), 200);
        return null;
    }
}
