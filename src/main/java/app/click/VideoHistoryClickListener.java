package app.click;

import android.view.View;

import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

import app.util.PrefsStore;

public final class VideoHistoryClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyDatasListAdapter adapter;

    public VideoHistoryClickListener(MyDatasListAdapter myDatasListAdapter) {
        this.adapter = myDatasListAdapter;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The list is fetched from PrefsStore on each click. The clicked adapter position is used as
        // an index into the video history list, so the rows must follow that list's order.
        MediaDetailsActivity.start(this.adapter.context, 0, PrefsStore.getVideoHistory(this.adapter.context), position, -1, 0);
    }
}
