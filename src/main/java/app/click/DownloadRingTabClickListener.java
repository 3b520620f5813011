package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;

public final class DownloadRingTabClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;
    public final MyDatasListAdapter.MyHolder holder;

    public DownloadRingTabClickListener(MyDatasListAdapter myDatasListAdapter, MyDatasListAdapter.MyHolder myHolder) {
        this.adapter = myDatasListAdapter;
        this.holder = myHolder;
    }

    public final void onClick(View it) {
        // Ignored while downloadMode is 0. showingDownloads is set after switchTab, so a later
        // bind of the page shows songs.
        if (this.adapter.downloadMode != 0) {
            this.adapter.switchTab(this.holder, true);
            this.adapter.showingDownloads = true;
        }
    }
}
