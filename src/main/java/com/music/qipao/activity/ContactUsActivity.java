/*
 * Gives BaseActivity its layout and the 联系我们 title; it has no behaviour beyond showing that
 * layout.
 */
package com.music.qipao.activity;

import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;

/**
 * 联系我们: a page of contact text.
 */
public class ContactUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData() {
        setTitleText("联系我们");
    }
}
