package app.click;

import android.view.View;

import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

import app.util.PrefsStore;

public final class WallpaperCollectClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyDatasListAdapter adapter;

    public WallpaperCollectClickListener(MyDatasListAdapter myDatasListAdapter) {
        this.adapter = myDatasListAdapter;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The same as VideoHistoryClickListener, but the position indexes the wallpaper collect list
        // rather than the video history.
        MediaDetailsActivity.start(this.adapter.context, 0, PrefsStore.getWallpaperCollectList(this.adapter.context), position, -1, 0);
    }
}
