package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.AccountActivity;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import app.dialog.ConfirmDialog;
import app.startup.AppUtils2;
import app.trackz.api.TrackZApi;

/**
 * Runs after "确定注销账号？" is confirmed: the server cancels the account, then the stored user and
 * token are cleared and the account screen closes. A refusal is shown and nothing is cleared.
 */
public final class CancelConfirmCallback implements ConfirmDialog.Callback, OnResponseListener {
    public final AccountActivity activity;

    public CancelConfirmCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ServerApi.unregister(this);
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
