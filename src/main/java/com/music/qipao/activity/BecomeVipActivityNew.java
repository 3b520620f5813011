/*
 * Runs the newer VIP purchase screen. It asks the server for member plans, shows them in a
 * horizontal list and lets the user pick the wx or zfb option. The buy button builds a
 * BuyRequestBean from the selected plan and sends it through BuyApi. onResume shows the current
 * user, and leaves the page if the user is already a real VIP. exitPage either opens MainActivity,
 * when the screen came from the guide, or sets result 201. A countdown value, restored on create
 * and saved on pause, ticks from a Timer through a Handler.
 */
package com.music.qipao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.qipao.MainActivity;
import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.adapter.VipPackageAdapterNew;
import com.music.qipao.bean.EB_UpdateUserInfo;
import com.music.qipao.bean.PayResult;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.MemberBean;

import org.greenrobot.eventbus.EventBus;

import app.listener.BecomeVipEmptyClickListener;
import app.listener.BecomeVipItemClickListener;
import app.listener.BecomeVipOpenListener;
import app.listener.VipAgreementSpan;
import app.listener.VipMemberListListener;
import app.listener.VipPaySuccessListener;
import app.listener.WechatPayCallback;
import app.util.PrefsStore;
import sdk.core.buy.BuyApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BecomeVipActivityNew extends AppCompatActivity {

    @BindView(R.id.zfbChecked)
    public ImageView zfbChecked;
    @BindView(R.id.tv_vipService)
    public TextView tv_vipService;
    @BindView(R.id.vxChecked)
    public ImageView vxChecked;
    @BindView(R.id.img_avatar)
    public ImageView img_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.rvVipMenu)
    public RecyclerView rvVipMenu;
    @BindView(R.id.zfbPayBtnll)
    public LinearLayout ll_zfb_payButton;

    /**
     * Read by BecomeVipEmptyClickListener; nothing writes it.
     */
    public static int defaultCode;

    public VipPackageAdapterNew adapter;
    public ArrayList<MemberBean> memberList = new ArrayList<>();

    /**
     * 0 selects the wx option and 1 the zfb option; it is sent as the pay type of the purchase
     * request.
     */
    public int payWay = 0;

    /**
     * Read from the isGuide intent extra; it decides where exitPage goes.
     */
    public boolean fromGuide = false;

    public Timer countDownTimer;
    /**
     * 12 minutes in milliseconds: 1000 * 60 * 12 = 720000.
     */
    public long defaultCountDown = 1000 * 60 * 12;//默认倒计时
    public long countDownTime = defaultCountDown;//倒计时
    public CountDownHandler countDownHandler;
    /**
     * Runs on the Timer's own thread, so it only posts a message, and the value changes on the
     * handler's thread.
     */
    public TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            if (countDownHandler != null)
                countDownHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Decrements countDownTime once for each message while the activity is alive. The activity is
     * held weakly, and a destroyed one is skipped. Because of the post-decrement, the test sees
     * the old value: at 1 it fails and leaves 0, and at 0 the test 0 < 1 passes and the value
     * restarts at 720000.
     */
    public class CountDownHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public CountDownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) return;
            if (countDownTime-- < 1) countDownTime = defaultCountDown;//倒计时
        }
    }

    @OnClick({R.id.zfbPayBtnll, R.id.wxPayBtnll, R.id.backIV, R.id.closeBtn})
    public void checkPayWay(View view) {
        switch (view.getId()) {
            case R.id.wxPayBtnll:
                payWay = 0;
                updatePayWayChecked();
                break;
            case R.id.zfbPayBtnll:
                payWay = 1;
                updatePayWayChecked();
                break;
            case R.id.closeBtn:
            case R.id.backIV:
                exitPage();
                break;
        }
    }

    @OnClick({R.id.ruleBtn, R.id.tv_vipService})
    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.tv_vipService:
                WebViewActivity.open(this, 2);
                break;
            case R.id.ruleBtn:
                // Visitors are sent to the login screen instead of buying.
                if (MyApplication.getUserInfo().isVisitor()) {
                    startActivity(new Intent(this, LoginByWxActivity.class));
                } else {
                    // With no plans loaded, the tap does nothing.
                    if (memberList == null || memberList.size() == 0) return;

                    // adapter.selectedPosition is used as an index into memberList.
                    MemberBean member = memberList.get(adapter.selectedPosition);
                    // The cast drops any fractional part, so the price is sent as a whole-number
                    // string.
                    long todayPrice = Long.valueOf((long) member.todayPrice);
                    // cheapStatus is fixed at "0" and signMemStatus at "1". userValue inverts the
                    // stored config value: a value of 1 sends "0", and any other value sends "1".
                    BuyRequestBean build = new BuyRequestBean.BuyBuilder().setCheapStatus("0")
                            .setMemberDays(String.valueOf(member.memberDays))
                            .setMemberName(member.memberName)
                            .setPayType(String.valueOf(payWay))
                            .setSignMemStatus("1")
                            .setTodayPrice(String.valueOf(todayPrice))
                            .setUserValue(!"1".equals(String.valueOf(PrefsStore.getAppConfigInfo(this).getValue())) ? "1" : "0")
                            .setMemberType(member.memberType)
                            .build();

                    BuyApi.buy(build, new WechatPayCallback(this));
                }
                break;
        }
    }

    public final void updatePayWayChecked() {
        vxChecked.setSelected(payWay == 0);
        zfbChecked.setSelected(payWay == 1);
    }

    /**
     * When the screen was opened from the guide, MainActivity is started before finishing;
     * otherwise result code 201 is set for the caller.
     */
    public final void exitPage() {
        if (fromGuide) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            setResult(201);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // exitPage sets the result before it finishes; the default back handling comes after it.
        exitPage();
        super.onBackPressed();
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                PayResult bean = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = bean.getResultStatus();
                String result = bean.getResult();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功

                    //支付成功
                    EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                    AppUtils.showToast(BecomeVipActivityNew.this, "支付成功！");
                    ServerApi.getUserInfo(PrefsStore.getUserId(BecomeVipActivityNew.this),new VipPaySuccessListener(BecomeVipActivityNew.this));
                } else {
                    //支付失败
                    AppUtils.showToast(BecomeVipActivityNew.this, "支付失败");
                }
            }
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar, which is then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        setContentView(R.layout.activity_become_vip_new);
        // Binding must come after setContentView so that the views exist.
        ButterKnife.bind(this);

        // Defaults to false when the extra is absent, so exitPage then sets the result instead of
        // opening MainActivity.
        fromGuide = getIntent().getBooleanExtra("isGuide", false);

        ServerApi.getMemberDetail(new VipMemberListListener(this));

        // A showAliPay value of 0 shows the zfb option; any other value hides it.
        ll_zfb_payButton.setVisibility(PrefsStore.getAppConfigInfo(this).getShowAliPay() == 0 ? View.VISIBLE : View.GONE);

        Log.d("BecomeVipActivityNew", "initView: --->" + this.memberList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new VipPackageAdapterNew(this.memberList);
        rvVipMenu.setLayoutManager(linearLayoutManager);
        rvVipMenu.setAdapter(adapter);

        Log.d("BecomeVipActivityNew", "initView: " + this.memberList.size());
        // The click listener is attached once the adapter exists.
        adapter.onItemClickListener = new BecomeVipItemClickListener(this);

        updatePayWayChecked();

        //倒计时
        SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
        // With no stored value the default is used; a stored value of 0 or less also restarts at
        // the default.
        countDownTime = sharedPreferences.getLong("countDownTime", defaultCountDown);
        if (countDownTime <= 0) countDownTime = defaultCountDown;
        String vipServiceText = tv_vipService.getText().toString();
        SpannableString spannableString = new SpannableString(vipServiceText);
        String keyText = "《会员协议》";
        // The key text has no regex metacharacters, so the pattern matches it literally. Every
        // match gets a clickable VipAgreementSpan and a color span, and LinkMovementMethod lets
        // the clickable span receive taps. Text with no match stays plain and cannot be clicked.
        Pattern pattern = Pattern.compile(keyText);
        Matcher matcher = pattern.matcher(vipServiceText);
        while (matcher.find()) {
            spannableString.setSpan(new VipAgreementSpan(this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#29E688")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_vipService.setText(spannableString);
            tv_vipService.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The handler must exist before the timer starts, since the first tick fires immediately.
        countDownHandler = new CountDownHandler(this);
        countDownTimer = new Timer();
        // Fires at once and then every 10 ms, and each tick posts one message to countDownHandler.
        countDownTimer.schedule(countDownTask, 0, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks. Messages already posted still reach the handler, which
        // skips a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Request code 200 is the phone login opened by BecomeVipLoginCallback or LoginRedirectCallback:
     * the plans are loaded again for the logged-in user; onResume then shows the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            ServerApi.getMemberDetail(new VipMemberListListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is routed through onBackPressed so that exitPage runs; false is returned
            // instead of calling super.
            case KeyEvent.KEYCODE_BACK: {
                onBackPressed();
                return false;
            }
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("countDownTime", countDownTime);
        // commit writes synchronously, so the value is stored by the time onPause returns.
        edit.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = MyApplication.getUserInfo();
        // A real VIP has nothing to buy here, so the page closes with a toast.
        if (userInfo.isRealVip()) {
            exitPage();
            AppUtils.showToast(this, "你已是会员~");
        } else {
            Log.d("TAG", "updateUI: " + userInfo.toString());
            // Visitors see a login prompt, and a tap on the name opens login through
            // BecomeVipOpenListener. Phone users see their number, or a generic label if the
            // number is null or empty. Other users see their avatar and nickname. Logged-in users
            // get the shared BecomeVipEmptyClickListener instance on the name.
            if (userInfo.isVisitor()) {
                tv_name.setText("点击登录");
                img_avatar.setImageResource(R.drawable.avatar_default);
                tv_name.setOnClickListener(new BecomeVipOpenListener(this));
            } else {
                if (userInfo.isPhoneUser()) {
                    if (userInfo.getPhoneNo() == null || userInfo.getPhoneNo().isEmpty()) {
                        tv_name.setText("手机用户");
                    } else {
                        tv_name.setText(userInfo.getPhoneNo());
                    }
                    img_avatar.setImageResource(R.drawable.avatar_default);
                } else {
                    AppUtils.loadImage(this, userInfo.getIconPath(), img_avatar);
                    tv_name.setText(userInfo.getNikeName());
                }
                tv_name.setOnClickListener(BecomeVipEmptyClickListener.INSTANCE);
            }
        }
    }
}
