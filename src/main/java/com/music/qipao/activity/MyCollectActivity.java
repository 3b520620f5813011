/*
 * Shows liked or downloaded items in two tabs that switch by visibility alone, both panes being
 * built once in onCreate. The songs pane holds a MyCollectRingFragment created with the isDownload
 * flag; the wallpaper pane is a two-column grid read from PrefsStore, the video history for
 * downloads and the wallpaper collect list for likes. Tapping a wallpaper opens
 * MediaDetailsActivity on a copy of the adapter's list at that position.
 */
package com.music.qipao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.adapter.MyCollectWallpaperListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.fragment.MyCollectRingFragment;

import java.util.ArrayList;

import app.util.PrefsStore;

/**
 * My likes, or my downloads when "isDownload" is set: a songs tab (MyCollectRingFragment) and a
 * wallpapers tab (MyCollectWallpaperListAdapter). "type" 1 opens on wallpapers, else on songs.
 */
public class MyCollectActivity extends AppCompatActivity {
    public TextView tvSong;
    public TextView tvWallpaper;
    public View flSong;
    public RecyclerView rvWallpaper;
    public MyCollectWallpaperListAdapter wallpaperAdapter;
    public boolean isDownload;

    public static void start(Context context, int type, boolean isDownload) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isDownload", isDownload);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        isDownload = getIntent().getBooleanExtra("isDownload", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isDownload ? "我的下载" : "我的喜欢");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSong = findViewById(R.id.tv_song);
        tvWallpaper = findViewById(R.id.tv_wallpaper);
        flSong = findViewById(R.id.fl_song);
        rvWallpaper = findViewById(R.id.rv_wallpaper);

        // Only on first creation: after recreation the fragment manager brings back the existing
        // fragment, and adding again would stack a second one in fl_song.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_song, MyCollectRingFragment.newInstance(isDownload))
                    .commitNow();
        }
        // Read once here; items stored elsewhere while this screen is open appear only when it is
        // created again.
        ArrayList<MediaDetailsInfo> list = isDownload ? PrefsStore.getVideoHistory(this) : PrefsStore.getWallpaperCollectList(this);
        rvWallpaper.setLayoutManager(new GridLayoutManager(this, 2));
        wallpaperAdapter = new MyCollectWallpaperListAdapter(list, 0);
        wallpaperAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new ArrayList is passed so the details screen gets its own list; -1 and 0 mark
                // it as a stored list rather than a server page.
                MediaDetailsActivity.start(MyCollectActivity.this, 0, new ArrayList<>(wallpaperAdapter.data), position, -1, 0);
            }
        };
        rvWallpaper.setAdapter(wallpaperAdapter);

        tvSong.setOnClickListener(v -> showTab(0));
        tvWallpaper.setOnClickListener(v -> showTab(1));
        // Any type other than 1, including a missing extra read as 0, opens on the songs tab.
        showTab(getIntent().getIntExtra("type", 0) == 1 ? 1 : 0);
    }

    /**
     * Tab 0 shows songs and 1 wallpapers; any other value deselects both titles and hides both
     * panes.
     */
    public void showTab(int tab) {
        tvSong.setSelected(tab == 0);
        tvWallpaper.setSelected(tab == 1);
        flSong.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        rvWallpaper.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
    }
}
