/*
 * Serves as a Function1 success callback: invoke ignores its argument, opens LoginPhoneActivity
 * for a result under request code 200 and returns null.
 */
package app.listener;

import android.content.Intent;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.login.LoginPhoneActivity;

import kotlin.jvm.functions.Function1;

public final class BecomeVipLoginCallback implements Function1 {
    public final BecomeVipActivityNew activity;

    @Override
    public Object invoke(Object obj) {
        activity.startActivityForResult(new Intent(activity, LoginPhoneActivity.class), 200);
        return null;
    }

    public BecomeVipLoginCallback(BecomeVipActivityNew activity) {
        this.activity = activity;
    }
}
