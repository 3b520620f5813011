package app.listener;

import android.view.View;

import com.music.qipao.activity.BecomeVipActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Item click handler of BecomeVipActivity's package list: the tapped package becomes the selected
 * one.
 */
public class PackageSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivity activity;

    public PackageSelectListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
