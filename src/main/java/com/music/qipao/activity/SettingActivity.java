/*
 * Settings menu: initData sets the push switch from the stored "pushStatus" and gives each row its
 * own listener from app.listener, each constructed with this activity. The switch reads the same
 * preference file and key as PushSwitchActivity, so both screens show one shared setting.
 */
package com.music.qipao.activity;

import android.view.View;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

import app.listener.OpenSecretSettingListener;
import app.listener.SettingAboutListener;
import app.listener.SettingAccountListener;
import app.listener.SettingPrivacyListener;
import app.listener.SettingPushSwitchListener;
import app.listener.SettingSuggestionListener;
import app.listener.SettingTeenagerListener;
import app.listener.SettingUserAgreementListener;

/**
 * 设置：each row has its own listener; the push switch shows the stored "pushStatus" (on when never
 * set).
 */
public class SettingActivity extends BaseActivity {
    public View img_switch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        setTitleText("设置");
        img_switch = findViewById(R.id.img_switch);
        // JUZHEN_WALLPAPER_NEW_DATA is the file name used wherever pushStatus is read or written
        // here; another name would open a separate store, where the missing key falls back to
        // true.
        img_switch.setSelected(getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).getBoolean("pushStatus", true));
        img_switch.setOnClickListener(new SettingPushSwitchListener(this));
        findViewById(R.id.tv_account).setOnClickListener(new SettingAccountListener(this));
        findViewById(R.id.tv_teenager).setOnClickListener(new SettingTeenagerListener(this));
        findViewById(R.id.tv_secret).setOnClickListener(new OpenSecretSettingListener(this));
        findViewById(R.id.tv_userAgreement).setOnClickListener(new SettingUserAgreementListener(this));
        findViewById(R.id.tv_privacy).setOnClickListener(new SettingPrivacyListener(this));
        findViewById(R.id.tv_suggestion).setOnClickListener(new SettingSuggestionListener(this));
        findViewById(R.id.tv_about).setOnClickListener(new SettingAboutListener(this));
    }
}
