/*
 * Supplies a UMCustomInterface whose onClick takes no action, and the LoginByWxActivity passed to
 * the constructor is not kept.
 */
package app.listener;

import android.content.Context;

import com.music.qipao.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class LoginByWxCustomInterface implements UMCustomInterface {
    public LoginByWxCustomInterface(LoginByWxActivity activity) {
    }

    @Override
    public void onClick(Context context) {

    }
}
