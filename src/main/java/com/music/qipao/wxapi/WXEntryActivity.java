package com.music.qipao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.music.qipao.MyApplication;
import com.music.qipao.net.ServerApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.music.qipao.net.utils.AppUtils;
import login.verify.PhoneLoginResultListener;

/**
 * WeChat's reply screen. An auth reply's code logs the user in and the user is stored; then this
 * screen closes and LoginByWxActivity closes on its return. A refusal or cancel is told in a toast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            ServerApi.loginByWx(0, ((SendAuth.Resp) resp).code, new PhoneLoginResultListener(this));
            return;
        }
        AppUtils.showToast(this, "微信授权失败");
        finish();
    }
}
