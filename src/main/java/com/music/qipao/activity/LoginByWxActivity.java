package com.music.qipao.activity;

import android.view.View;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;
import com.music.qipao.net.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.umverify.UMVerifyHelper;

import app.listener.LoginByWxCustomInterface;

/**
 * WeChat login: asks WeChat for an auth code, or says WeChat is not installed. "其他登录方式" is the
 * custom view registered on the sign-in page, its click going to LoginByWxCustomInterface.
 */
public class LoginByWxActivity extends BaseActivity {
    public UMVerifyHelper authHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    public void initData() {
        setTitleText("登录");
        findViewById(R.id.ll_wxLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginByWx();
            }
        });
        authHelper = UMVerifyHelper.getInstance(this, null);
        authHelper.addAuthRegisterView(findViewById(R.id.tv_other), new LoginByWxCustomInterface(this));
    }

    public void loginByWx() {
        if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
            AppUtils.showToast(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * Back from WeChat with the user stored by WXEntryActivity, the login is done.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!MyApplication.getUserInfo().isVisitor()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        authHelper.removeAuthRegisterViewConfig();
    }
}
