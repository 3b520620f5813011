package app.click;

import android.view.View;

import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

import app.util.PrefsStore;

public final class MyDatasItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyDatasListAdapter adapter;

    public MyDatasItemClickListener(MyDatasListAdapter myDatasListAdapter) {
        this.adapter = myDatasListAdapter;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Opens the same video history view as MyDatasPlayClickListener; the list is fetched from
        // PrefsStore on each click.
        MediaDetailsActivity.start(this.adapter.context, 0, PrefsStore.getVideoHistory(this.adapter.context), position, -1, 0);
    }
}
