/*
 * Pages one category's songs from the server into a vertical list. refresh() resets page to 1 and
 * calls load(). load() requests that page for this fragment's type, replaces the list on page 1 or
 * appends otherwise, advances page, and updates the footer. The fragment is the adapter's loader,
 * so the footer's next-page request lands in load(). A tap launches PlayMusicActivity with the
 * tapped song and a copy of the list.
 */
package com.music.qipao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.bean.MusicListBean;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.music.core.widget.recycler.loadmore.LoadMoreStatus;

/**
 * One page of the ring tab: the songs of one category, ten a page, the next page loaded by the
 * list's load-more footer.
 */
public class RingChildFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A reply with fewer songs than this ends paging.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The adapter lives as long as the fragment, so rows loaded earlier survive view recreation.
     */
    public MusicListAdapter adapter = new MusicListAdapter(new ArrayList<>());
    public int type;
    /**
     * This is the next page to request, counting from 1.
     */
    public int page = 1;

    public static RingChildFragment newInstance(int type) {
        RingChildFragment fragment = new RingChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        // load() reads the field directly. The argument copy is not read in this class.
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_recycler, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.loader = this;
        adapter.onItemClickListener = (a, view, position) ->
                PlayMusicActivity.launch(view.getContext(), adapter.musicList.get(position), new ArrayList<>(adapter.musicList));
        recyclerView.setAdapter(adapter);
        // Only a view with no data fetches. When the view is recreated, the kept rows are reused.
        if (adapter.data.isEmpty()) refresh();
        return recyclerView;
    }

    public void refresh() {
        page = 1;
        load();
    }

    @Override
    public void load() {
        // The reply is applied to requestPage, not to the field, which refresh() may reset while
        // the request is in flight.
        int requestPage = page;
        ServerApi.getMusic(type, requestPage, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // A null reply gives an empty list. Any other reply must be a MusicListBean or the
                // cast throws.
                ArrayList<MusicBean> list = o == null ? new ArrayList<>() : ((MusicListBean) o).getList();
                if (list == null) list = new ArrayList<>();
                if (requestPage == 1) {
                    // Page 1 replaces the rows, so refresh() drops the old ones.
                    adapter.setNewData(list);
                } else {
                    adapter.data.addAll(list);
                }
                // For example, a page-2 reply sets page to 3.
                page = requestPage + 1;
                // With PAGE_SIZE 10, a full page keeps the footer ready for more. A short page,
                // for example 4 songs, marks the end.
                adapter.loadMoreStatus(list.size() < PAGE_SIZE ? LoadMoreStatus.STATUS_END : LoadMoreStatus.STATUS_DEFAULT);
            }

            @Override
            public void onError(String code, String message, String detail) {
                // page stays as it was, so the next load() asks for the same page again.
                adapter.loadMoreStatus(LoadMoreStatus.STATUS_FAIL);
            }
        });
    }
}
