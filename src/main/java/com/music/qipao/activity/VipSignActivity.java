package com.music.qipao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.net.ServerApi;
import com.svkj.lib_trackz.bean.BuyRequestBean;

import app.listener.H5PayCallback;
import app.listener.SignStatusCallback;
import app.util.PrefsStore;
import sdk.core.buy.BuyApi;

/**
 * Alipay sign page: the H5 sign URL opens in the browser or Alipay (H5PayCallback, request code
 * 10001); back from it, the user is fetched again and the page leaves with result 201.
 */
public class VipSignActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_sign);
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // Payment type "3" asks the buy service for the H5 sign page of the renewal plan ("5").
        BuyRequestBean request = new BuyRequestBean.BuyBuilder().setCheapStatus("0")
                .setFirstSignPay(MyApplication.getUserInfo().getFirstInterest())
                .setPayType("3")
                .setSignMemStatus("1")
                .setUserValue(PrefsStore.getAppConfigInfo(this).getValue() != 0 ? "0" : "1")
                .setMemberType("5")
                .build();
        BuyApi.buy(request, new H5PayCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            ServerApi.getUserInfo(MyApplication.getToken(), new SignStatusCallback(this));
        }
    }

    public void exitPage() {
        finish();
    }
}
