/*
 * Teenager mode screen: the status text and button label both come from PrefsStore.isOpen, and the
 * button's listener is given this activity.
 */
package com.music.qipao.activity;

import android.widget.Button;
import android.widget.TextView;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

import app.listener.TeenagerModeClickListener;
import app.util.PrefsStore;

/**
 * 青少年模式: shows whether the mode is on; the button toggles it (TeenagerModeClickListener).
 */
public class TeenagerActivity extends BaseActivity {
    public TextView tv_status;
    public Button btn_mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    public void initData() {
        setTitleText("青少年模式");
        tv_status = findViewById(R.id.tv_status);
        btn_mode = findViewById(R.id.btn_mode);
        btn_mode.setOnClickListener(new TeenagerModeClickListener(this));
        updateView();
    }

    /**
     * Reads the stored mode on each call, so calling it again after the mode changes updates both
     * texts together; for example, open gives 青少年模式已开启 and the label 关闭青少年模式.
     */
    public void updateView() {
        boolean isOpen = PrefsStore.isOpen(this);
        tv_status.setText(isOpen ? "青少年模式已开启" : "青少年模式未开启");
        btn_mode.setText(isOpen ? "关闭青少年模式" : "开启青少年模式");
    }
}
