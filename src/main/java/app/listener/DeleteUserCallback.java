package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.net.interceptors.OnResponseListener;

import app.startup.AppUtils2;
import app.trackz.api.TrackZApi;

/**
 * Result of ServerApi.deleteUser for the About Us screen: once the server has deleted the user, the
 * stored user and token are cleared and the screen closes.
 */
public final class DeleteUserCallback implements OnResponseListener {
    public final AboutUsActivity activity;

    public DeleteUserCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        TrackZApi.Holder.INSTANCE.token = "";
        MyApplication.saveUserInfo(null);
        AppUtils2.showToast(activity, "账号已注销");
        activity.finish();
    }

    @Override
    public void onError(String code, String message, String detail) {
        AppUtils2.showToast(activity, "注销失败：" + message);
    }
}
