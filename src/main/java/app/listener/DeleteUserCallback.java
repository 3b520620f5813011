package app.listener;

import android.app.Activity;

import com.music.qipao.MyApplication;
import com.music.qipao.net.interceptors.OnResponseListener;

import com.music.qipao.net.utils.AppUtils;

/**
 * Result of deleting the account (ServerApi.deleteUser from About Us, ServerApi.unregister from the
 * account screen): once the server has deleted the user, the stored user and token are cleared and
 * the screen closes. A refusal is shown and nothing is cleared.
 */
public final class DeleteUserCallback implements OnResponseListener {
    public final Activity activity;

    public DeleteUserCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        MyApplication.saveUserInfo(null);
        AppUtils.showToast(activity, "账号已注销");
        activity.finish();
    }

    @Override
    public void onError(String code, String message, String detail) {
        AppUtils.showToast(activity, "注销失败：" + message);
    }
}
