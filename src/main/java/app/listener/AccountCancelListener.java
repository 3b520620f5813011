/*
 * A click only builds a ConfirmDialog that asks whether to close the account, with a
 * CancelConfirmCallback on the same AccountActivity; no request is sent here.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.AccountActivity;

import app.dialog.ConfirmDialog;

public final class AccountCancelListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AccountCancelListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(activity, "确定注销账号？", new CancelConfirmCallback(activity));
    }
}
