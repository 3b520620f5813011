/*
 * Privacy settings menu whose three rows only navigate; nothing here reads or stores state.
 */
package com.music.qipao.activity;

import android.view.View;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

/**
 * 隐私设置: system permissions, the privacy policy (page 0) and the user agreement (page 1).
 */
public class SecretSettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_setting;
    }

    @Override
    public void initData() {
        setTitleText("隐私设置");
        findViewById(R.id.tv_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed; PermissionSettingActivity reads the permission state
                // itself each time it resumes.
                openActivity(null, PermissionSettingActivity.class);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.open(SecretSettingActivity.this, 0);
            }
        });
        findViewById(R.id.tv_userAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.open(SecretSettingActivity.this, 1);
            }
        });
    }
}
