/*
 * Handles package-row taps for BecomeVipNewActivity by recording the tapped position and redrawing
 * the list, then calling onPackageSelected, so that call already sees the new selectedPosition.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.BecomeVipNewActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

public class BecomeVipOldItemListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public BecomeVipOldItemListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
        activity.onPackageSelected();
    }
}
