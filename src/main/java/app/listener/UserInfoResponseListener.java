package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

public class UserInfoResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public UserInfoResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String detail) {
    }

    /**
     * Saves the refreshed user first, then reports the pay way and operation 6, then closes.
     * Errors are ignored and leave the page open.
     */
    @Override
    public void onSuccess(Object o) {
        UserInfo userInfo = (UserInfo) o;
        MyApplication.saveUserInfo(userInfo);
        ServerApi.postPayType(activity.payWay);
        ServerApi.postOperation(MyApplication.appChannel, MyApplication.appVersion, 6);
        activity.finish();
    }
}
