/*
 * Forwards a click on a recycler row to the adapter's item click listener, together with the row's
 * layout position.
 */
package app.click.recycler;

import android.view.View;

import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;

public class RecyclerItemClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;

    public RecyclerItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // If there is no listener or no holder, the click is dropped.
        if (this.adapter.onItemClickListener != null && this.holder != null) {
            int position = this.holder.getLayoutPosition();
            // A negative position, such as RecyclerView.NO_POSITION for a holder no longer laid
            // out, skips the call.
            if (position >= 0) {
                BaseQuickAdapter.OnItemClickListener listener = this.adapter.onItemClickListener;
                listener.onItemClick(this.adapter, v, this.holder.getLayoutPosition());
            }

        }

    }
}
