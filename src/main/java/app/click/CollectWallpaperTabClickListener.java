package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;

public final class CollectWallpaperTabClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;
    public final MyDatasListAdapter.MyHolder holder;

    public CollectWallpaperTabClickListener(MyDatasListAdapter myDatasListAdapter, MyDatasListAdapter.MyHolder myHolder) {
        this.adapter = myDatasListAdapter;
        this.holder = myHolder;
    }

    public final void onClick(View it) {
        // Does nothing while collectMode is 1; otherwise switches the tab with false and leaves
        // showingDownloads unchanged.
        if (this.adapter.collectMode != 1) {
            this.adapter.switchTab(this.holder, false);
        }
    }
}
