/*
 * Click handler tied to one adapter and one row holder: a tap hands that holder to the adapter's
 * switchTab with true, then clears the adapter's showingDownloads flag.
 */
package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;

public final class DownloadWallpaperTabClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;
    public final MyDatasListAdapter.MyHolder holder;

    public DownloadWallpaperTabClickListener(MyDatasListAdapter myDatasListAdapter, MyDatasListAdapter.MyHolder myHolder) {
        this.adapter = myDatasListAdapter;
        this.holder = myHolder;
    }

    public final void onClick(View it) {
        // Ignored while downloadMode is 1. As in DownloadRingTabClickListener, showingDownloads
        // becomes false only after switchTab has run.
        if (this.adapter.downloadMode != 1) {
            this.adapter.switchTab(this.holder, true);
            // This is the opposite of DownloadRingTabClickListener, which sets the flag to true.
            this.adapter.showingDownloads = false;
        }
    }
}
