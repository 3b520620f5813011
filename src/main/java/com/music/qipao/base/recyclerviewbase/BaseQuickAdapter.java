/*
 * Rows come from data. getItemCount adds one footer position when a loader is set and data is not
 * empty, and getItemViewType marks any position past data as LOADING_VIEW. onCreateViewHolder
 * inflates item_load_more for the footer and layoutResId for rows; row holders get click and
 * long-click listeners that are given this adapter and the holder. A footer bound in
 * STATUS_DEFAULT switches to STATUS_LOADING and posts DataLoadRunnable, so each round requests one
 * page. loadMoreStatus(int) or setNewData then moves the state on.
 */
package com.music.qipao.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;

import java.util.ArrayList;
import java.util.List;

import app.click.recycler.DataLoadRunnable;
import app.click.recycler.LoadMoreClickListener;
import app.click.recycler.RecyclerItemClickListener;
import app.click.recycler.RecyclerItemLongClickListener;
import app.music.core.widget.recycler.loadmore.LoadMoreStatus;

/**
 * Adapter for one row layout. Rows are bound in convert; with a loader set, a load-more footer
 * follows the rows and asks the loader for the next page when it is shown.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Distinct from 0, the only view type that rows use.
     */
    public static final int LOADING_VIEW = 0x111;

    public List<T> data;
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public RequestLoadMoreListener loader;
    public LoadMoreStatus loadMoreStatus = new LoadMoreStatus();
    public final int layoutResId;
    public Context context;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is replaced by an empty one, so data is never null after construction.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for subclasses; it stays null until the first holder is created.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING_VIEW) {
            K holder = createBaseViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
            holder.itemView.setOnClickListener(new LoadMoreClickListener(this));
            return holder;
        }
        K holder = createBaseViewHolder(inflater.inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new RecyclerItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new RecyclerItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (getItemViewType(position) == LOADING_VIEW) {
            // Only the default state starts a load. In the loading, failed or complete states a
            // rebind only refreshes the footer text, so repeated binds never fire duplicate
            // requests.
            if (loadMoreStatus.currentStatus == LoadMoreStatus.STATUS_DEFAULT) {
                loadMoreStatus.currentStatus = LoadMoreStatus.STATUS_LOADING;
                // Posted rather than run at once, so the loader is not called during the
                // RecyclerView's bind pass.
                holder.itemView.post(new DataLoadRunnable(this));
            }
            ((TextView) holder.itemView).setText(loadMoreStatus.getText());
            return;
        }
        convert(holder, data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 rows and a loader set, getItemCount is 11, and position 10 is the
        // footer.
        return position >= data.size() ? LOADING_VIEW : 0;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer, so load-more never starts on an empty first page.
        return data.size() + (loader != null && !data.isEmpty() ? 1 : 0);
    }

    public void setNewData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        // Going back to the default state lets the footer trigger the next load again.
        loadMoreStatus.currentStatus = LoadMoreStatus.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        // Only the new row is announced; the footer, if any, shifts down one position.
        notifyItemInserted(data.size() - 1);
    }

    /** Ends a page load: 1 when more may follow, 3 on failure, 4 when the list is complete. */
    public void loadMoreStatus(int status) {
        loadMoreStatus.currentStatus = status;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions, such as the footer's, return null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void load();
    }
}
