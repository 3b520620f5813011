/*
 * Caches a row's child views by id and offers chained setters on them. getView fills the
 * SparseArray on the first lookup, so later calls skip findViewById. setText and
 * addOnClickListener both go through getView. The owner must assign the adapter field before child
 * clicks can reach the adapter's listener.
 */
package com.music.qipao.base.recyclerviewbase;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until assigned from outside. While it is null, child clicks are dropped.
     */
    public BaseQuickAdapter adapter;
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id that is not in the row stores null. SparseArray.get then returns null again, so
        // each later call repeats the search and still returns null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        // Throws NullPointerException if the id is not in this row.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /**
     * Clicks on these child views go to the adapter's onItemChildClickListener with the row's
     * position.
     */
    public BaseViewHolder addOnClickListener(int... childIds) {
        for (int id : childIds) {
            getView(id).setOnClickListener(v -> {
                // The position is read at click time, so it follows moves. A layout position of -1
                // (RecyclerView.NO_POSITION) is ignored.
                if (adapter != null && adapter.onItemChildClickListener != null && getLayoutPosition() >= 0) {
                    adapter.onItemChildClickListener.onItemChildClick(adapter, v, getLayoutPosition());
                }
            });
        }
        return this;
    }
}
