/*
 * Push setting screen: the switch starts from "pushStatus" in the JUZHEN_WALLPAPER_NEW_DATA
 * preferences, on when the key was never written, and each tap flips the switch and stores its new
 * state.
 */
package com.music.qipao.activity;

import android.view.View;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

/**
 * 推送设置：the same "pushStatus" switch as on the settings screen.
 */
public class PushSwitchActivity extends BaseActivity {
    public View img_switch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_switch;
    }

    @Override
    public void initData() {
        setTitleText("推送设置");
        img_switch = findViewById(R.id.img_switch);
        img_switch.setSelected(getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).getBoolean("pushStatus", true));
        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_switch.setSelected(!img_switch.isSelected());
                // commit writes synchronously, so the stored value matches the switch before the
                // click handler returns.
                getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit().putBoolean("pushStatus", img_switch.isSelected()).commit();
            }
        });
    }
}
