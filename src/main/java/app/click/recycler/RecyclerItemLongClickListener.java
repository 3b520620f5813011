/*
 * Handles long clicks on recycler rows by consuming them. Returning true marks the event as
 * handled, so the view does nothing further with the long press.
 */
package app.click.recycler;

import android.view.View;

import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;

public class RecyclerItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;

    public RecyclerItemLongClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public boolean onLongClick(View v) {
        // consumes the long click without further action
        return true;
    }
}
