package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

public class UserInfoResponseListener implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public UserInfoResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The payment went through: the error is shown, the pay way and operation 6 are still reported,
     * and the page closes; the stored user is left as it was.
     */
    @Override
    public void onError(String code, String message, String detail) {
        AppUtils.showToast(activity, message);
        ServerApi.postPayType(activity.payWay);
        ServerApi.postOperation(MyApplication.appChannel, MyApplication.appVersion, 6);
        activity.finish();
    }

    /**
     * Saves the refreshed user first, then reports the pay way and operation 6, then closes.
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
