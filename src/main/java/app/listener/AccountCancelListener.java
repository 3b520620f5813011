package app.listener;

import android.view.View;

import com.music.qipao.activity.AccountActivity;

import java.util.Objects;

import app.dialog.ConfirmDialog;

/**
 * Click handler that asks for confirmation before cancelling the account.
 */
public final class AccountCancelListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AccountCancelListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity accountActivity = this.activity;
        Objects.requireNonNull(accountActivity);
        // The cancellation itself runs in CancelConfirmCallback, and only from the dialog.
        new ConfirmDialog(accountActivity, "确定注销账号？", new CancelConfirmCallback(accountActivity));
    }
}
