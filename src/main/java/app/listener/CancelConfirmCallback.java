package app.listener;

import com.music.qipao.activity.AccountActivity;
import com.music.qipao.net.ServerApi;

import app.dialog.ConfirmDialog;

/**
 * Runs after "确定注销账号？" is confirmed: the server cancels the account, and DeleteUserCallback
 * clears the stored user and closes the account screen.
 */
public final class CancelConfirmCallback implements ConfirmDialog.Callback {
    public final AccountActivity activity;

    public CancelConfirmCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ServerApi.unregister(new DeleteUserCallback(activity));
    }
}
