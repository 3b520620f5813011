package app.listener;

import com.music.qipao.MyApplication;
import com.music.qipao.activity.AccountActivity;
import com.music.qipao.net.utils.AppUtils;

import app.dialog.ConfirmDialog;

/**
 * Runs after "确定退出登录吗？" is confirmed: the stored user and token are cleared and the account
 * screen closes. The Mine tab shows the visitor when it resumes.
 */
public final class LogoutConfirmCallback implements ConfirmDialog.Callback {
    public final AccountActivity activity;

    public LogoutConfirmCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MyApplication.saveUserInfo(null);
        AppUtils.showToast(activity, "已退出登录");
        activity.finish();
    }
}
