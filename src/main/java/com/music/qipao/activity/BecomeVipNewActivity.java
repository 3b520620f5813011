/*
 * Runs a VIP purchase screen: a bundled looping video behind a barrage, a horizontal list of
 * sign-member packages, a WeChat or Alipay choice, and an order for the selected package. onCreate
 * binds views, builds the adapter on vipPackageList, then starts the video and two server requests
 * whose listeners fill the barrage and the packages. The buy button reads adapter.selectedPosition
 * and payWay. The Alipay outcome returns through handler as a message, and on success the user
 * info is fetched again.
 */
package com.music.qipao.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.adapter.VipPackageAdapter;
import com.music.qipao.bean.PayResult;
import com.music.qipao.bean.VipPackageInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;
import com.music.qipao.widget.BarrageView;

import java.util.ArrayList;
import java.util.Map;

import app.listener.BarrageResponseListener;
import app.listener.BecomeVipOldItemListener;
import app.listener.LoopVideoListener;
import app.listener.OrderResponseListener;
import app.listener.UserInfoResponseListener;
import app.listener.VipPackageResponseListener;

/**
 * VIP page with a barrage over a looping video, the sign-member packages and WeChat or Alipay.
 */
public class BecomeVipNewActivity extends AppCompatActivity implements View.OnClickListener {
    public BarrageView myBarrageView;
    public VideoView videoView;
    public RecyclerView rvPackages;
    public ImageView vxChecked;
    public ImageView zfbChecked;
    public TextView tv_buy;

    public VipPackageAdapter adapter;
    /**
     * Handed to VipPackageAdapter in onCreate; onClick and refreshPayWay both index it with
     * adapter.selectedPosition.
     */
    public ArrayList<VipPackageInfo> vipPackageList = new ArrayList<>();

    /**
     * The chosen pay way: 0 WeChat, 1 Alipay; reported after payment.
     */
    public int payWay = 0;

    /**
     * Pay channel of the order being created: 0 WeChat, 3 Alipay.
     */
    public int payType = 0;

    /**
     * what == 1 carries the Alipay result map; "9000" means paid.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Whoever posts a message with what 1 must put the Alipay result Map<String,
                // String> in obj; messages with any other what are ignored.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    AppUtils.showToast(BecomeVipNewActivity.this, "支付成功！");
                    // The account is requested again with the current token so
                    // UserInfoResponseListener receives its new state; this screen is not finished
                    // here.
                    ServerApi.getUserInfo(MyApplication.getToken(), new UserInfoResponseListener(BecomeVipNewActivity.this));
                } else {
                    AppUtils.showToast(BecomeVipNewActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_vip_video);
        myBarrageView = findViewById(R.id.barrageView);
        videoView = findViewById(R.id.videoView);
        rvPackages = findViewById(R.id.rvPackages);
        vxChecked = findViewById(R.id.vxChecked);
        zfbChecked = findViewById(R.id.zfbChecked);
        tv_buy = findViewById(R.id.tv_buy);
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.wxPayBtnll).setOnClickListener(this);
        findViewById(R.id.zfbPayBtnll).setOnClickListener(this);
        tv_buy.setOnClickListener(this);

        adapter = new VipPackageAdapter(vipPackageList);
        // Horizontal and not reversed, so the packages form a single row scrolling sideways.
        rvPackages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPackages.setAdapter(adapter);
        adapter.onItemClickListener = new BecomeVipOldItemListener(this);
        // Runs before any package has loaded: with an empty list the size check in refreshPayWay
        // skips the price text, and only the WeChat tick is set.
        refreshPayWay();

        videoView.setOnCompletionListener(new LoopVideoListener(this));
        // The video comes from the app's own raw resource through an android.resource URI built
        // from the package name; LoopVideoListener handles its completion.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.vip_video));
        videoView.start();

        // Both requests are asynchronous, so the screen is usable before they return, which is why
        // the buy branch checks for an empty list.
        ServerApi.getBulletScreens(new BarrageResponseListener(this));
        ServerApi.getSignMember(new VipPackageResponseListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIV) {
            finish();
        } else if (id == R.id.wxPayBtnll) {
            payWay = 0;
            refreshPayWay();
        } else if (id == R.id.zfbPayBtnll) {
            payWay = 1;
            refreshPayWay();
        } else if (id == R.id.tv_buy) {
            // Nothing to buy until the packages have loaded.
            if (vipPackageList.isEmpty()) return;
            // Relies on adapter.selectedPosition being a valid index into vipPackageList.
            VipPackageInfo info = vipPackageList.get(adapter.selectedPosition);
            // Example: payWay 1 (Alipay) gives payType 3; any payWay other than 0 maps to 3.
            payType = payWay == 0 ? 0 : 3;
            // memberBuy receives the package's type and its first-sign-pay amount, not the
            // getPrice value shown on the button; OrderResponseListener handles the created order.
            ServerApi.memberBuy(0, payType, info.getType(), info.getFirstSignPay(), new OrderResponseListener(this));
        }
    }

    public void onPackageSelected() {
        // A change of package only refreshes the ticks and the buy button text.
        refreshPayWay();
    }

    /**
     * Shows the chosen pay way and the price of the selected package on the buy button.
     */
    public void refreshPayWay() {
        vxChecked.setSelected(payWay == 0);
        zfbChecked.setSelected(payWay == 1);
        // With no packages yet, selectedPosition 0 against size 0 fails this test, and the button
        // keeps its layout text.
        if (adapter.selectedPosition < vipPackageList.size()) {
            tv_buy.setText("立即开通 ¥" + vipPackageList.get(adapter.selectedPosition).getPrice());
        }
    }
}
