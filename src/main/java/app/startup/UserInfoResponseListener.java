/*
 * Stores a successful user-info reply through MyApplication.saveUserInfo and ignores errors; the
 * activity passed to the constructor is not kept.
 */
package app.startup;

import com.music.qipao.MainActivity;
import com.music.qipao.MyApplication;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

public class UserInfoResponseListener implements OnResponseListener {
    public UserInfoResponseListener(MainActivity mainActivity) {
    }

    @Override
    public void onSuccess(Object response) {
        // The cast requires the response object to be a UserInfo.
        MyApplication.saveUserInfo((UserInfo)response);
    }

    @Override
    public void onError(String code, String errorMessage, String response) {
    }
}
