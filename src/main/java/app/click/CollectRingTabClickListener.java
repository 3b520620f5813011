/*
 * Click handler built for one row holder: a tap forwards that holder to the adapter's switchTab.
 * The adapter and holder are final fields, so each instance serves only the holder it was made
 * with.
 */
package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;

public final class CollectRingTabClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;
    public final MyDatasListAdapter.MyHolder holder;

    public CollectRingTabClickListener(MyDatasListAdapter myDatasListAdapter, MyDatasListAdapter.MyHolder myHolder) {
        this.adapter = myDatasListAdapter;
        this.holder = myHolder;
    }

    public final void onClick(View it) {
        // Skipped while collectMode is 0. CollectWallpaperTabClickListener makes the same call but
        // is skipped at 1.
        if (this.adapter.collectMode != 0) {
            // Unlike the download listeners, this passes false and leaves showingDownloads alone.
            this.adapter.switchTab(this.holder, false);
        }
    }
}
