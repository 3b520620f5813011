package app.click;

import android.view.View;

import com.music.qipao.adapter.MyDatasListAdapter;

public final class HolderToggleClickListener implements View.OnClickListener {
    public final MyDatasListAdapter adapter;
    public final MyDatasListAdapter.MyHolder holder;

    public HolderToggleClickListener(MyDatasListAdapter myDatasListAdapter, MyDatasListAdapter.MyHolder myHolder) {
        this.adapter = myDatasListAdapter;
        this.holder = myHolder;
    }

    public final void onClick(View it) {
        // Skipped while collectMode is 0. The unselect listener makes the same call but is skipped
        // at 1.
        if (this.adapter.collectMode != 0) {
            this.adapter.switchTab(this.holder, false);
        }
    }
}
