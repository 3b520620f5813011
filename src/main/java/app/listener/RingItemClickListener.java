/*
 * Item click handler for the user's ring list. The tapped position indexes activity.adapter.data,
 * not the adapter argument, and that item opens in RingListDetailsActivity, so both must hold the
 * same list.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.MineRingListActivity;
import com.music.qipao.activity.RingListDetailsActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

public class RingItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final MineRingListActivity activity;

    public RingItemClickListener(MineRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RingListDetailsActivity.start(activity, activity.adapter.data.get(position));
    }
}
