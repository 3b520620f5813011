/*
 * Shows, for the write-storage and call-phone permissions, whether each is granted, and sends the
 * user to the app's system details page to change them. The labels are filled in onResume rather
 * than initData, so coming back from the settings page shows the new state. The close button is
 * handled by PermissionSettingCloseListener, which is given this activity.
 */
package com.music.qipao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

import app.listener.PermissionSettingCloseListener;

/**
 * 系统权限管理: shows whether storage and phone permissions are granted, opens the app's system
 * settings page to change them, and closes through PermissionSettingCloseListener.
 */
public class PermissionSettingActivity extends BaseActivity {
    public TextView tv_storage;
    public TextView tv_phoneState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    public void initData() {
        setTitleText("系统权限管理");
        tv_storage = findViewById(R.id.tv_storage);
        tv_phoneState = findViewById(R.id.tv_phoneState);
        findViewById(R.id.tv_goSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "package:" URI with the app's own package name opens this app's details
                // page, where its permissions can be switched.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new PermissionSettingCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv_storage.setText("存储权限：" + state(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        tv_phoneState.setText("电话权限：" + state(Manifest.permission.CALL_PHONE));
    }

    /**
     * Maps a permission to 已开启 when granted and 未开启 otherwise; for example, a denied CALL_PHONE
     * gives 未开启.
     */
    public String state(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED ? "已开启" : "未开启";
    }
}
