/*
 * Shows the account management screen with two text actions, logging out and cancelling the
 * account. Each action has its own listener that is given this activity. initData sets the title
 * and attaches both listeners.
 */
package com.music.qipao.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

import app.listener.AccountCancelListener;
import app.listener.AccountLogoutListener;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.tv_logOut)
    public TextView tv_logOut;
    @BindView(R.id.tv_logOff)
    public TextView tv_logOff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initData() {
        setTitleText("账户管理");
        tv_logOut.setOnClickListener(new AccountLogoutListener(this));
        tv_logOff.setOnClickListener(new AccountCancelListener(this));
    }
}
