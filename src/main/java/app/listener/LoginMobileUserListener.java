/*
 * Handles a user-info reply on the mobile login page: success saves the UserInfo through
 * MyApplication and fills et_phone with the stored phone number, while an error leaves the field
 * as it was.
 */
package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.LoginMobileAfterActivity;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

public class LoginMobileUserListener implements OnResponseListener {
    public final LoginMobileAfterActivity activity;

    public LoginMobileUserListener(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object success) {
        UserInfo userInfo = (UserInfo) success;
        MyApplication.saveUserInfo(userInfo);
        activity.et_phone.setText(MyApplication.getUserInfo().getPhoneNo());
    }

    @Override
    public void onError(String code, String msg, String comment) {

    }
}
