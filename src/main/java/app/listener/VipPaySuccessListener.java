package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

/**
 * After payment, refreshes the user, reports the payment, and leaves the VIP page.
 */
public class VipPaySuccessListener implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public VipPaySuccessListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object success) {
        UserInfo userInfo = (UserInfo) success;
        // The new user info is stored before the reports and before exitPage(), so later screens
        // see it.
        MyApplication.saveUserInfo(userInfo);
        ServerApi.postPayType(0);
        ServerApi.postOperation(MyApplication.appChannel, MyApplication.appVersion, 6);

        activity.exitPage();
    }

    /**
     * The payment went through: the error is shown, the payment is still reported, and the page is
     * left; the stored user is left as it was.
     */
    @Override
    public void onError(String code, String msg, String comment) {
        AppUtils.showToast(activity, msg);
        ServerApi.postPayType(0);
        ServerApi.postOperation(MyApplication.appChannel, MyApplication.appVersion, 6);
        activity.exitPage();
    }
}
