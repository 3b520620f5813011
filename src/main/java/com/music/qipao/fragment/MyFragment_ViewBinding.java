/*
 * Connects MyFragment's fields and click handler to the views of an inflated layout. The
 * constructor looks up each required id, then either stores the view on the fragment or keeps it
 * here and attaches a listener that forwards the click to clickView. unbind reverses this: it
 * nulls the fragment's fields, removes every listener and drops the kept views. It must run at
 * most once per binding, and a second call throws.
 */
package com.music.qipao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.qipao.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value means the bindings are
     * already cleared.
     */
    public MyFragment target;

    /**
     * rl_becomeVip is both a fragment field and a click target, so it is kept here as well for
     * unbind to detach.
     */
    public View becomeVipView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks the id, and the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.rl_becomeVip, "field 'rl_becomeVip' and method 'clickView'");
        target.rl_becomeVip = Utils.castView(view, R.id.rl_becomeVip, "field 'rl_becomeVip'", ImageView.class);
        becomeVipView = view;
        // A debouncing listener drops rapid repeated clicks and passes the clicked view to
        // clickView, whose switch uses its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // These views have no click binding, so only the fragment holds them, and unbind just
        // nulls those fields.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.img_maker = Utils.findRequiredViewAsType(source, R.id.img_maker, "field 'img_maker'", ImageView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.rvRingList = Utils.findRequiredViewAsType(source, R.id.rvRingList, "field 'rvRingList'", RecyclerView.class);
        target.tv_collectCount = Utils.findRequiredViewAsType(source, R.id.tv_collectCount, "field 'tv_collectCount'", TextView.class);
        target.tv_downloadCount = Utils.findRequiredViewAsType(source, R.id.tv_downloadCount, "field 'tv_downloadCount'", TextView.class);
        // Bound as plain View, so no type cast is checked for these two ids.
        target.tv_vip = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
        target.ll_vip = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpDatas = Utils.findRequiredViewAsType(source, R.id.vpDatas, "field 'vpDatas'", ViewPager2.class);
        // From here on, each view that only takes clicks is stored in a field of this class, not
        // on the fragment. unbind needs those references to detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'clickView'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collectLaud, "method 'clickView'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDownloadVideo, "method 'clickView'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "method 'clickView'");
        addRingListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickView'");
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'clickView'");
        collectCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'clickView'");
        downloadCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myRingList, "method 'clickView'");
        ringListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg, "method 'clickView'");
        suggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'clickView'");
        aboutWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_website_privacy, "method 'clickView'");
        secretSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_urename, "method 'clickView'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contactUs, "method 'clickView'");
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_checkUpdate, "method 'clickView'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aboutUs, "method 'clickView'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pushSetting, "method 'clickView'");
        pushSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    /**
     * Must be called once per binding; a second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        final MyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before any other work, so a repeat call fails at the null check
        // instead of touching the fields again.
        this.target = null;

        target.rl_becomeVip = null;
        target.img_head = null;
        target.tv_nickName = null;
        target.img_maker = null;
        target.tv_id = null;
        target.rvRingList = null;
        target.tv_collectCount = null;
        target.tv_downloadCount = null;
        target.tv_vip = null;
        target.ll_vip = null;
        target.tabLayout = null;
        target.vpDatas = null;

        // Each kept view loses its listener before the reference is dropped, so a view that
        // outlives the binding no longer calls into the fragment.
        becomeVipView.setOnClickListener(null);
        becomeVipView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        addRingListView.setOnClickListener(null);
        addRingListView = null;
        vipView.setOnClickListener(null);
        vipView = null;
        collectCountView.setOnClickListener(null);
        collectCountView = null;
        downloadCountView.setOnClickListener(null);
        downloadCountView = null;
        ringListView.setOnClickListener(null);
        ringListView = null;
        suggestionView.setOnClickListener(null);
        suggestionView = null;
        aboutWebView.setOnClickListener(null);
        aboutWebView = null;
        secretSettingView.setOnClickListener(null);
        secretSettingView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        pushSwitchView.setOnClickListener(null);
        pushSwitchView = null;
    }

    /**
     * Each field holds one click-only view set in the constructor and nulled in unbind. Its id
     * decides the case clickView runs.
     */
    public View settingView;
    public View collectView;
    public View downloadView;
    public View addRingListView;
    public View vipView;
    public View collectCountView;
    public View downloadCountView;
    public View ringListView;
    public View suggestionView;
    public View aboutWebView;
    public View secretSettingView;
    public View userAgreementView;
    public View contactUsView;
    public View checkUpdateView;
    public View aboutUsView;
    public View pushSwitchView;
}
