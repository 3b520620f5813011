/*
 * Shows the about screen: the app version, the phone number held by the current user, and three
 * pairs of radio buttons set from the stored server config. initData reads the version from the
 * package manager and the config from PrefsStore. It checks one button of each pair, then passes
 * that same config object to the save listener, so a save works on the values the screen shows.
 * The logoff button and a tap counter on the logo are wired in the same pass.
 */
package com.music.qipao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;
import com.music.qipao.bean.MyAppServerConfigInfo;

import app.listener.AboutUsDeleteListener;
import app.listener.AboutUsSaveListener;
import app.util.PrefsStore;

/**
 * 联系我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_versionCode)
    public TextView tv_versionCode;
    @BindView(R.id.img_logo)
    public ImageView img_logo;
    @BindView(R.id.rb_qianyue)
    public RadioButton rb_qianyue;
    @BindView(R.id.rb_normal)
    public RadioButton rb_normal;
    @BindView(R.id.rb_ad_open)
    public RadioButton rb_ad_open;
    @BindView(R.id.rb_ad_close)
    public RadioButton rb_ad_close;
    @BindView(R.id.rb_migu_open)
    public RadioButton rb_migu_open;
    @BindView(R.id.rb_migu_close)
    public RadioButton rb_migu_close;
    @BindView(R.id.btn_save)
    public Button btn_save;
    @BindView(R.id.btn_logOff)
    public Button btn_logOff;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    /**
     * Counts taps on the logo: it runs from 1 to 9, and the tenth tap sets it back to 0.
     */
    public int clickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        setTitleText("联系我们");
        String versionName;
        // If the package lookup throws, the version becomes an empty string, so the label shows
        // only its prefix.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        tv_versionCode.setText("版本号:" + versionName);
        tv_phone.setText("一键登录获取到本机手机号：" + MyApplication.getUserInfo().getPhoneNo());
        MyAppServerConfigInfo info = PrefsStore.getAppConfigInfo(this);
        // Each config flag picks one button of a pair. signMemStatus 0 checks rb_qianyue, an ad
        // value of 1 checks rb_ad_close, and provinceStatus 0 checks rb_migu_close. Any other
        // value checks the other button of that pair.
        if (info.getSignMemStatus() == 0) {
            rb_qianyue.setChecked(true);
        } else {
            rb_normal.setChecked(true);
        }

        if (info.getValue() == 1) {
            rb_ad_close.setChecked(true);
        } else {
            rb_ad_open.setChecked(true);
        }

        if (info.getProvinceStatus() == 0) {
            rb_migu_close.setChecked(true);
        } else {
            rb_migu_open.setChecked(true);
        }
        // The listener gets the same info object read above, not a fresh read from PrefsStore.
        btn_save.setOnClickListener(new AboutUsSaveListener(this, info));

        img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount = clickCount + 1;
                if (clickCount == 10) clickCount = 0;
            }
        });
        btn_logOff.setOnClickListener(new AboutUsDeleteListener(this));
    }
}
