/*
 * Handles the user-info response during splash. On success it stores the user globally, then
 * schedules the activity's splashRunnable 30 ms later. On error it only shows the server message,
 * so nothing here schedules splashRunnable.
 */
package app.listener;

import android.os.Handler;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.HomeSplashActivity;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

public class HomeSplashResponseListener implements OnResponseListener {

    public final HomeSplashActivity activity;

    public HomeSplashResponseListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfo userInfo = (UserInfo) o;
        MyApplication.saveUserInfo(userInfo);
        // new Handler() binds to the looper of the thread running onSuccess, so this callback must
        // arrive on a looper thread such as the main one.
        new Handler().postDelayed(activity.splashRunnable, 30L);
    }

    @Override
    public void onError(String code, String message, String detail) {
        AppUtils.showToast(activity, message);
    }
}
