package app.click.recycler;

import android.view.View;

import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

import app.music.core.widget.recycler.loadmore.LoadMoreStatus;

public class LoadMoreClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        BaseQuickAdapter adapter = this.adapter;
        LoadMoreStatus loadMoreStatus = adapter.loadMoreStatus;
        // Taps act only after a failed load. The status goes back to default before the redraw, so
        // the footer binds with the new status.
        if (loadMoreStatus.currentStatus == LoadMoreStatus.STATUS_FAIL) {
            loadMoreStatus.currentStatus = LoadMoreStatus.STATUS_DEFAULT;
            // the load-more item sits right after the data items
            adapter.notifyItemChanged(adapter.data.size());
        }

    }
}
