/*
 * Search entry: the typed keyword, trimmed, or the title of a tapped discovery row goes through
 * search, which opens SearchMusicActivity with it. The discovery list is requested from the server
 * on create, with SearchListResponseListener given this activity.
 */
package com.music.qipao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.utils.AppUtils;

import java.util.ArrayList;

import app.listener.SearchListResponseListener;

/**
 * Search entry: a keyword box and the discovery list; a search or a tapped song opens the results.
 */
public class SearchActivity extends AppCompatActivity {
    public MusicListAdapter searchAdapter = new MusicListAdapter(new ArrayList<>());
    public EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.tv_doSearch).setOnClickListener(v -> search(et_search.getText().toString().trim()));

        RecyclerView recyclerView = findViewById(R.id.rv_discover);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a discovery row searches for that song's title rather than playing it.
        searchAdapter.onItemClickListener = (adapter, view, position) -> search(searchAdapter.musicList.get(position).getMuTitle());
        recyclerView.setAdapter(searchAdapter);

        // 搜索发现
        ServerApi.getRecommendMusicList(new SearchListResponseListener(this));
    }

    public void search(String keyword) {
        // An empty or all-space keyword only shows a toast; nothing is opened.
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showToast(this, "请输入搜索内容");
            return;
        }
        startActivity(new Intent(this, SearchMusicActivity.class).putExtra("keyword", keyword));
    }
}
