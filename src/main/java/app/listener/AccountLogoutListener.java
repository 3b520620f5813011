/*
 * A click only builds a ConfirmDialog that asks whether to log out, with a LogoutConfirmCallback
 * on the same AccountActivity; nothing else happens in onClick.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.AccountActivity;

import app.dialog.ConfirmDialog;

public final class AccountLogoutListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AccountLogoutListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(activity, "确定退出登录吗？", new LogoutConfirmCallback(activity));
    }
}
