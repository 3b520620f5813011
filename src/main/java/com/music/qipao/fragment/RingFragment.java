/*
 * Builds the ring tab: a search entry that opens SearchActivity, a vertical list of recommended
 * songs, and a ViewPager2 of category pages whose tabs take their labels from TITLES by position.
 * The recommended list is fetched through ServerApi when the view is created and again on
 * refresh(). refresh() also asks each page fragment the page adapter holds to reload. Tapping a
 * recommended song opens PlayMusicActivity with that song and a copy of the whole list.
 */
package com.music.qipao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.music.qipao.R;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.SearchActivity;
import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.adapter.RingPageAdapter;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.json.JSONArray;

import java.util.ArrayList;

import com.music.qipao.net.utils.AppUtils;

/**
 * The ring tab: the search entry, the recommended songs (listAdapter) and one page of songs per
 * category (pageAdapter).
 */
public class RingFragment extends Fragment {
    /**
     * Tab labels are read by page position, so TITLES needs an entry for every page the page
     * adapter reports.
     */
    public static final String[] TITLES = {"热门", "最新", "经典", "DJ"};
    public static final int[] TYPES = {1, 2, 3, 4};

    public RingPageAdapter pageAdapter;
    public ViewPager2 viewPager;
    /**
     * Created with the fragment, not with the view, so loaded songs outlive a view rebuild;
     * onCreateView attaches it to each new RecyclerView.
     */
    public MusicListAdapter listAdapter = new MusicListAdapter(new ArrayList<>());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance from TYPES; onCreateView reuses it for each new
        // ViewPager2.
        pageAdapter = new RingPageAdapter(this, TYPES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring, container, false);
        view.findViewById(R.id.tv_search).setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));

        RecyclerView recommend = view.findViewById(R.id.rv_recommend);
        recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list passed on is a new ArrayList copied from the adapter's list at tap time.
        listAdapter.onItemClickListener = (a, v, position) ->
                PlayMusicActivity.launch(v.getContext(), listAdapter.musicList.get(position), new ArrayList<>(listAdapter.musicList));
        recommend.setAdapter(listAdapter);

        viewPager = view.findViewById(R.id.vp_ring);
        viewPager.setAdapter(pageAdapter);
        new TabLayoutMediator(view.findViewById(R.id.tab_ring), viewPager,
                (tab, position) -> tab.setText(TITLES[position])).attach();
        loadRecommend();
        return view;
    }

    /** Reloads the recommended songs and every category page (teenager mode changed). */
    public void refresh() {
        loadRecommend();
        // Only fragments the page adapter has already stored are refreshed, and each is cast to
        // RingChildFragment.
        for (Fragment fragment : pageAdapter.fragments.values()) {
            ((RingChildFragment) fragment).refresh();
        }
    }

    public void loadRecommend() {
        ServerApi.getRecommendMusicList(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<MusicBean> list = new ArrayList<>();
                JSONArray arr = (JSONArray) o;
                // A null array skips the loop, so an empty list goes to the adapter; elements Gson
                // cannot parse come back null from fromJson and are dropped.
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    MusicBean musicBean = AppUtils.fromJson(arr.optString(i), MusicBean.class);
                    if (musicBean != null) list.add(musicBean);
                }
                listAdapter.setNewData(list);
            }

            @Override
            public void onError(String code, String message, String detail) {
            }
        });
    }
}
