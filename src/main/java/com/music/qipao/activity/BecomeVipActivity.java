/*
 * Shows a VIP purchase screen with a horizontal list of packages, a grid of perk icons and two pay
 * buttons. onCreate lets the window draw under a transparent status bar, binds the views and
 * attaches the adapters. payType holds the chosen method: 0 for the wx button and 1 for the zfb
 * button. updatePayButtons copies payType onto both buttons, so only one of them shows as
 * selected.
 */
package com.music.qipao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.qipao.R;
import com.music.qipao.adapter.VipPackageAdapter;
import com.music.qipao.bean.VipPackageInfo;
import com.music.qipao.widget.PayButtonView;

import app.click.IconTipAdapter;
import app.listener.PackageSelectListener;

import java.util.ArrayList;

public class BecomeVipActivity extends AppCompatActivity {

    public VipPackageAdapter adapter;

    /**
     * Starts empty and is handed to the adapter as its list of packages.
     */
    public ArrayList<VipPackageInfo> vipPackages = new ArrayList<>();

    public int payType = 0;

    @BindView(R.id.wxPayBtn)
    public PayButtonView wxPayButton;

    @BindView(R.id.zfbPayBtn)
    public PayButtonView aliPayButton;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.gv_vipPower)
    public GridView gv_vipPower;

    @OnClick(R.id.backIV)
    public void clickBack(View back) {
        finish();
    }

    @OnClick({R.id.wxPayBtn, R.id.zfbPayBtn, R.id.protocol})
    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.wxPayBtn:
                payType = 0;
                updatePayButtons();
                break;
            case R.id.zfbPayBtn:
                payType = 1;
                updatePayButtons();
                break;
        }
    }

    /**
     * Called after every payType change so the buttons match the field. For example, with payType
     * 0 wxPayButton is selected and aliPayButton is not.
     */
    public final void updatePayButtons() {
        wxPayButton.setSelected(payType == 0);
        aliPayButton.setSelected(payType == 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        setContentView(R.layout.activity_become_vip);
        // Binding needs the content view to be set already, so it must come after setContentView.
        ButterKnife.bind(this);

        gv_vipPower.setAdapter(new IconTipAdapter(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new VipPackageAdapter(vipPackages);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener is set after the adapter is built, because the adapter object only exists
        // from the line above.
        adapter.onItemClickListener = new PackageSelectListener(this);

        wxPayButton.setType(0);
        aliPayButton.setType(1);

        // With the starting payType of 0, the wx button opens selected.
        updatePayButtons();
    }
}
