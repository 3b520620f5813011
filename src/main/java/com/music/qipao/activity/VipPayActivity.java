/*
 * Loads the sign-member packages on create and hands them to VipPackagesCallback. The payment
 * outcome comes back to handler on the main looper as a message with what 1. A "9000" status asks
 * for fresh user info through UserInfoCallback. Any other status shows a failure toast and closes
 * the page. The back arrow and the failure path both end in exitPage, which only finishes.
 */
package com.music.qipao.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.bean.PayResult;
import com.music.qipao.bean.VipPackageInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.UserInfoCallback;
import app.listener.VipPackagesCallback;

/**
 * Pay page without choices: it loads the sign-member packages, orders the one that fits the user
 * and pays it (VipPackagesCallback). A paid order refreshes the user and leaves with result 201.
 */
public class VipPayActivity extends AppCompatActivity {
    public List<VipPackageInfo> packageList = new ArrayList<>();

    public VipPackageInfo selectedPackage;

    /**
     * what == 1 carries the Alipay result map; "9000" means paid.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // The unchecked cast requires whoever posts what 1 to put the result map in obj;
                // any other type there throws ClassCastException.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // TextUtils.equals is null-safe, so a missing status counts as a failure, not a
                // crash.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // Success does not call exitPage here; the page stays open while the user info
                    // is fetched.
                    ServerApi.getUserInfo(MyApplication.getToken(), new UserInfoCallback(VipPayActivity.this));
                } else {
                    AppUtils.showToast(VipPayActivity.this, "支付失败");
                    exitPage();
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // Runs on every onCreate, so a recreated activity, for example after rotation, requests
        // the packages again.
        ServerApi.getSignMember(new VipPackagesCallback(this));
    }

    public void exitPage() {
        finish();
    }
}
