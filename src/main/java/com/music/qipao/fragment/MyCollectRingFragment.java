/*
 * Reads a song list from PrefsStore once per view creation and shows it as a vertical list. The
 * empty-state text depends on the mode. A small static callback holding a fragment reference
 * passes adapter clicks on to PlayMusicActivity, along with a copy of the adapter's data.
 */
package com.music.qipao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.adapter.MyCollectMusicListAdapter;
import com.music.qipao.bean.MusicBean;

import java.util.ArrayList;

import app.util.PrefsStore;

/**
 * Liked songs, or downloaded songs when the "isDownload" argument is true. A tapped song plays
 * with the whole list.
 */
public class MyCollectRingFragment extends Fragment {
    /**
     * This is set in onCreateView. The click callback reads its data when a song is tapped.
     */
    public MyCollectMusicListAdapter mMusicListAdapter;

    public static MyCollectRingFragment newInstance(boolean isDownload) {
        MyCollectRingFragment fragment = new MyCollectRingFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDownload", isDownload);
        // The flag travels in the arguments, so it is still there after the system recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collect_ring, container, false);
        // Missing arguments count as false, so a fragment built without newInstance shows liked
        // songs.
        boolean isDownload = getArguments() != null && getArguments().getBoolean("isDownload", false);
        // Download mode reads getAudioHistory and liked mode reads getMusicCollectList. The list
        // is read only here, so changes show up only when the view is recreated.
        ArrayList<MusicBean> list = isDownload ? PrefsStore.getAudioHistory(requireContext()) : PrefsStore.getMusicCollectList(requireContext());
        RecyclerView rvMusic = view.findViewById(R.id.rv_music);
        rvMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMusicListAdapter = new MyCollectMusicListAdapter(list);
        MyCollectRingFragmentCallback callback = new MyCollectRingFragmentCallback();
        callback.fragment = this;
        mMusicListAdapter.mItemClickCallback = callback;
        rvMusic.setAdapter(mMusicListAdapter);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(isDownload ? "你下载的歌曲会放在这里" : "你喜欢的歌曲会放在这里");
        // This is decided once from the loaded list and does not change if the adapter data
        // changes later.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * The fragment field must be set before any click, otherwise onItemClick throws
     * NullPointerException. onCreateView sets it right after creating the callback.
     */
    public static class MyCollectRingFragmentCallback implements MyCollectMusicListAdapter.ClickCallback {
        public MyCollectRingFragment fragment;

        @Override
        public void onItemClick(MusicBean musicBean) {
            // Passes the tapped song together with a copy of the whole list, so the player gets
            // every song, not just the one tapped.
            PlayMusicActivity.launch(fragment.getActivity(), musicBean, new ArrayList<>(fragment.mMusicListAdapter.data));
        }
    }
}
