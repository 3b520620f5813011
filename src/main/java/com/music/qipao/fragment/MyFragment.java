/*
 * Builds the user's own screen. It shows a profile header with the VIP state, a three-tab pager of
 * data pages, a list of the user's ring lists and a set of menu rows. onCreateView binds the
 * views, registers with EventBus, installs a DataChangeListener on PrefsStore, and wires the tabs
 * and pager so each follows the other. onResume requests the user info and reloads the ring lists,
 * and EB_UpdateUserInfo events redraw the header through updateUserInfoView. onDestroyView undoes
 * the binding and the EventBus registration, so the bound view fields are null from then until the
 * next onCreateView.
 */
package com.music.qipao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.activity.ContactUsActivity;
import com.music.qipao.activity.MineRingListActivity;
import com.music.qipao.activity.MyCollectActivity;
import com.music.qipao.activity.PushSwitchActivity;
import com.music.qipao.activity.RingListDetailsActivity;
import com.music.qipao.activity.SecretSettingActivity;
import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.SuggestionActivity;
import com.music.qipao.activity.WebViewActivity;
import com.music.qipao.adapter.MineRingListAdapter;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.EB_UpdateUserInfo;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.RingListDetails;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.dialog.AddRingListDialog;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import app.common.core.callback.LoginFailureCallback;
import app.common.core.callback.LoginSuccessCallback;
import app.common.core.callback.UserInfoCallback;
import app.listener.VipNavigator;
import app.listener.ChangeListener;
import login.verify.OneKeyLoginHelper;
import login.verify.LoginType;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class MyFragment extends Fragment {

    @BindView(R.id.rl_becomeVip)
    public ImageView rl_becomeVip;
    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.img_maker)
    public ImageView img_maker;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rvRingList)
    public RecyclerView rvRingList;
    @BindView(R.id.tv_collectCount)
    public TextView tv_collectCount;
    @BindView(R.id.tv_downloadCount)
    public TextView tv_downloadCount;
    @BindView(R.id.tv_vip)
    public View tv_vip;
    @BindView(R.id.ll_vip)
    public View ll_vip;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.vpDatas)
    public ViewPager2 vpDatas;
    /**
     * Pager adapter for vpDatas, created in onCreateView. DataChangeListener and selectDatasTab
     * rebind its page 1 by calling notifyItemChanged(1).
     */
    public MyDatasListAdapter datasAdapter;
    /**
     * Handed to MineRingListAdapter in onCreateView. Later loads go through
     * ringListAdapter.data, not through this field.
     */
    public List<RingListDetails> ringListData = new ArrayList<>();

    public Unbinder unbinder;
    public MineRingListAdapter ringListAdapter;
    /**
     * Passed as the type argument of MyCollectActivity.start from clickView.
     */
    public static final int NO_TYPE = 0;
    /**
     * -1 means no "type" argument was given. onCreateView reads any other value from the arguments
     * and passes it to selectDatasTab.
     */
    public int type = -1;

    /**
     * Counts video and audio history together and treats a null history as empty. For example, 3
     * videos and no audio list shows "3". tv_downloadCount must be bound, so callers run it after
     * ButterKnife.bind; DataChangeListener checks the field for null first.
     */
    public void updateDownloadCount() {
        ArrayList<MediaDetailsInfo> videoHistory = PrefsStore.getVideoHistory(getActivity());
        ArrayList<MusicBean> audioHistory = PrefsStore.getAudioHistory(getActivity());
        int videoCount = videoHistory != null ? videoHistory.size() : 0;
        int audioCount = audioHistory != null ? audioHistory.size() : 0;
        tv_downloadCount.setText(String.valueOf(videoCount + audioCount));
    }

    /**
     * The adapter list is emptied when the reply arrives, so each load starts from nothing. Rows
     * are then appended in the order the server returns them.
     */
    public void refreshRingList() {
        ServerApi.getRingList(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The list is cleared and redrawn before parsing, so a null reply leaves it empty
                // rather than stale.
                ringListAdapter.data.clear();
                ringListAdapter.notifyDataSetChanged();
                // The reply is cast to JSONArray, so any other payload type would throw here.
                JSONArray jsonArray = (JSONArray) data;
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RingListDetails details = null;
                        try {
                            // A row that throws JSONException or yields null is skipped, and the
                            // following rows still load.
                            details = AppUtils.fromJson(jsonArray.get(i).toString(), RingListDetails.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (details != null) {
                            ringListAdapter.addData(details);
                        }
                    }
                }
            }

            // Errors are ignored, so the list keeps the rows it had.
            @Override
            public void onError(String code, String message, String detail) {

            }
        });
    }

    /**
     * Every id listed here has a case in the switch below. MyFragment_ViewBinding sets a click
     * listener on each of these views and sends the click here.
     */
    @OnClick({R.id.rl_becomeVip, R.id.ll_setting, R.id.ll_collectLaud, R.id.llDownloadVideo, R.id.ll_add, R.id.tv_login, R.id.ll_collect, R.id.ll_download, R.id.ll_myRingList, R.id.ll_msg, R.id.ll_video, R.id.ll_urename, R.id.ll_website_privacy, R.id.ll_contactUs, R.id.ll_checkUpdate, R.id.ll_aboutUs, R.id.ll_pushSetting})
    public void clickView(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collectLaud:
            case R.id.llDownloadVideo:
            case R.id.ll_collect:
            case R.id.ll_download:
                //我的收藏
                MyCollectActivity.start(getActivity(), NO_TYPE, v.getId() != R.id.ll_collectLaud && v.getId() != R.id.ll_collect);
                break;
            case R.id.ll_add:
                // After a list is added, onAdd reloads the ring lists so the new row appears.
                AddRingListDialog dialog = new AddRingListDialog();
                dialog.listener = new AddRingListDialog.RingListDialogListener() {
                    @Override
                    public void onAdd() {
                        refreshRingList();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                dialog.show(getParentFragmentManager(), "addRingListDialogKt");
                break;
            case R.id.tv_login:
                // Visitors start one-key login, with callbacks that hold this fragment. The break
                // inside the if keeps them from also opening settings, which only signed-in users
                // reach.
                if (MyApplication.getUserInfo().isVisitor()) {
                    OneKeyLoginHelper loginHelper = new OneKeyLoginHelper(requireActivity());
                    loginHelper.onSuccessCallback = new LoginSuccessCallback(this);
                    loginHelper.onFailureCallback = new LoginFailureCallback(this);
                    loginHelper.startLogin(LoginType.FULL_PORT);
                    break;
                }
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_pushSetting:
                startActivity(new Intent(getActivity(), PushSwitchActivity.class));
                break;
            case R.id.rl_becomeVip:
                // Real VIPs only get a toast and return early. Everyone else gets the VIP screen,
                // with all three arguments null.
                if (MyApplication.getUserInfo().isRealVip()) {
                    AppUtils.showToast(requireContext(), "您已是会员");
                    return;
                }
                new VipNavigator(requireActivity()).launchVip(null, null, null);
                break;
            case R.id.ll_msg:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.ll_video:
                WebViewActivity.open(requireContext(), 1);
                break;
            case R.id.ll_urename:
                WebViewActivity.open(requireContext(), 0);
                break;
            case R.id.ll_website_privacy:
                startActivity(new Intent(requireContext(), SecretSettingActivity.class));
                break;
            case R.id.ll_checkUpdate:
                // Only shows a fixed toast; no request is made.
                AppUtils.showToast(getActivity(), "当前已为最新版本");
                break;
            case R.id.ll_aboutUs:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_myRingList:
                // The check reads the adapter rows from the last refreshRingList. With no rows,
                // the add dialog opens instead of the ring list screen, and a successful add
                // reloads the list.
                if (ringListAdapter.data == null || ringListAdapter.data.size() == 0) {
                    AddRingListDialog dialog1 = new AddRingListDialog();
                    dialog1.listener = new AddRingListDialog.RingListDialogListener() {
                        @Override
                        public void onAdd() {
                            refreshRingList();
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    dialog1.show(getParentFragmentManager(), "AddRingListDialogKt");
                } else {
                    startActivity(new Intent(getActivity(), MineRingListActivity.class));
                }
                break;
            case R.id.ll_contactUs:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
        }
    }

    /**
     * Always moves the pager to page 1. A position of 1 sets showingDownloads to false, and any
     * other value sets it to true; page 1 is then rebound. For example, type 0 from the arguments
     * shows page 1 with showingDownloads true.
     */
    public void selectDatasTab(int position) {
        vpDatas.setCurrentItem(1);
        if (position == 1) {
            datasAdapter.showingDownloads = false;
            datasAdapter.notifyItemChanged(1);
        } else {
            datasAdapter.showingDownloads = true;
            datasAdapter.notifyItemChanged(1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        // The Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a rebuilt view registers again.
        // Registering a second time without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        // Without arguments, type stays at whatever value the field already holds.
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
        }

        // Assigned through the class, so this replaces whatever listener was set before.
        PrefsStore.listener = new DataChangeListener(this);

        datasAdapter = new MyDatasListAdapter(requireContext(), getParentFragmentManager());

        // The pager adapter calls this with the tapped item. The cast assumes a RingListDetails,
        // and the null return only satisfies Function1.
        datasAdapter.ringSelectCallback = new Function1() {
            @Override
            public Object invoke(Object o) {
                RingListDetails item = (RingListDetails) o;
                RingListDetailsActivity.start(requireContext(), item);
                return null;
            }
        };

        vpDatas.setAdapter(datasAdapter);

        // The titles are indexed by tab position, so the list needs as many entries as the three
        // tabs added below.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("喜欢");
        strings.add("下载");
        strings.add("歌单");
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.view_three_more_tab);
            TextView tv_tabTitle = tab.getCustomView().findViewById(R.id.tv_tabTitle);
            View line = tab.getCustomView().findViewById(R.id.vLine);
            tv_tabTitle.setText(strings.get(i));
            // Tab 0 is styled as selected up front, because no selection callback has run yet for
            // the initial state.
            if (i == 0) {
                // 第一个tab被选中
                tv_tabTitle.setTextAppearance(getActivity(), R.style.selectTabStyle);
                line.setVisibility(View.VISIBLE);
            } else {
                tv_tabTitle.setTextAppearance(getActivity(), R.style.unSelectTabStyle);
                line.setVisibility(View.GONE);
            }
        }
        // Selecting a tab moves the pager, and a page change selects the matching tab. The loop
        // stops because selecting the tab that is already selected goes to onTabReselected, which
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv_tabTitle = tab.getCustomView().findViewById(R.id.tv_tabTitle);
                vpDatas.setCurrentItem(tab.getPosition());
                View line = tab.getCustomView().findViewById(R.id.vLine);
                tv_tabTitle.setTextAppearance(getActivity(), R.style.selectTabStyle);
                line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View line = tab.getCustomView().findViewById(R.id.vLine);
                TextView tv_tabTitle = tab.getCustomView().findViewById(R.id.tv_tabTitle);
                tv_tabTitle.setTextAppearance(getActivity(), R.style.unSelectTabStyle);
                line.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vpDatas.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getTabAt assumes the pager has no more pages than the three tabs; a higher
                // position would give null here.
                tabLayout.getTabAt(position).select();
            }
        });

        rvRingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // ringListData becomes the adapter's starting rows. Later loads change
        // ringListAdapter.data.
        ringListAdapter = new MineRingListAdapter(ringListData);
        rvRingList.setAdapter(ringListAdapter);
        ringListAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current rows, which refreshRingList replaces
                // on every load.
                RingListDetailsActivity.start(getActivity(), ringListAdapter.data.get(position));
            }
        };

        // Both calls run after the pager and adapter exist, because selectDatasTab uses vpDatas
        // and datasAdapter.
        updateDownloadCount();
        if (type != -1) {
            selectDatasTab(type);
        }
        return view;
    }

    /**
     * The one listener PrefsStore and ServerApi tell about stored data changes. The null checks
     * cover a change reported before datasAdapter is created.
     */
    public static class DataChangeListener implements ChangeListener {
        /**
         * Callbacks reach the fragment's adapter and count view through this reference.
         */
        public final MyFragment fragment;

        public DataChangeListener(MyFragment fragment) {
            this.fragment = fragment;
        }

        /** Likes changed: the collect page reloads its lists. */
        @Override
        public void onCollectChanged() {
            Log.d("zyz", "onDownloadChanged: ");
            if (fragment.datasAdapter != null) {
                // Only reloads when onCreateView has already created the adapter.
                fragment.datasAdapter.refreshAdapters();
            }
        }

        /** Download history changed: the download page rebinds and the count is redrawn. */
        public void onHistoryChanged() {
            if (fragment.datasAdapter != null) {
                fragment.datasAdapter.notifyItemChanged(1);
            }
            // tv_downloadCount is null after unbind, so a history change that arrives after the
            // view is destroyed skips the redraw.
            if (fragment.tv_downloadCount != null) {
                fragment.updateDownloadCount();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so later callbacks must check them, as DataChangeListener
        // does.
        unbinder.unbind();
        // Matches the register in onCreateView, so the next created view can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo updateUserInfo) {
        updateUserInfoView();
    }

    /**
     * The header has three cases. A non-visitor phone user shows the phone number, or a fixed
     * label when it is null or empty, with the default avatar. Any other non-visitor shows the
     * loaded icon and nickname. A visitor shows the login prompt and the default avatar.
     */
    public final void updateUserInfoView() {
        UserInfo userInfo = MyApplication.getUserInfo();
        Log.d("TAG", "update" + "UI: " + userInfo.toString());
        if (!userInfo.isVisitor()) {
            if (userInfo.isPhoneUser()) {
                if (userInfo.getPhoneNo() != null && !userInfo.getPhoneNo().isEmpty()) {
                    tv_nickName.setText(userInfo.getPhoneNo());
                } else {
                    tv_nickName.setText("手机用户");
                }
                img_head.setImageResource(R.drawable.icon_defodanhead);
            } else {
                AppUtils.loadImage(requireContext(), userInfo.getIconPath(), img_head);
                tv_nickName.setText(userInfo.getNikeName());
            }
        } else {
            tv_nickName.setText("点击登录");
            img_head.setImageResource(R.drawable.icon_defodanhead);
        }

        // A real VIP hides the three purchase views and shows img_maker with the privileges text.
        // Otherwise those views are shown, and img_maker stays visible only for an unsigned VIP.
        if (MyApplication.getUserInfo().isRealVip()) {
            rl_becomeVip.setVisibility(View.GONE);
            tv_vip.setVisibility(View.GONE);
            ll_vip.setVisibility(View.GONE);
            img_maker.setVisibility(View.VISIBLE);
            tv_id.setVisibility(View.VISIBLE);
            tv_id.setText("享有会员特权");
        } else {
            rl_becomeVip.setVisibility(View.VISIBLE);
            tv_vip.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.VISIBLE);
            img_maker.setVisibility(View.GONE);
            // tv_id is visible in both branches; only its text depends on the VIP state.
            tv_id.setVisibility(View.VISIBLE);

            if (MyApplication.getUserInfo().isUnSignVip()) {
                img_maker.setVisibility(View.VISIBLE);
                tv_id.setText("暂未签约");
            } else {
                img_maker.setVisibility(View.GONE);
                tv_id.setText("暂未享有会员特权");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is fetched on every resume, with a callback that holds this fragment. The
        // ring list is reloaded each time as well.
        ServerApi.getUserInfo(MyApplication.getToken(), new UserInfoCallback(this));
        refreshRingList();
    }
}
