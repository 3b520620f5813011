/*
 * Marks the tapped package row as selected in BecomeVipActivityNew's adapter; the full refresh
 * redraws every row, so the highlight leaves the old row and moves to the new one.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.music.qipao.activity.BecomeVipActivityNew;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;


public class BecomeVipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivityNew activity;

    public BecomeVipItemClickListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Log.d("BecomeVipActivityNew", "onItemClick: +" + position);
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
