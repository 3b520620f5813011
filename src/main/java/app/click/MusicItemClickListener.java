/*
 * Tells the music list adapter to select the row that was tapped. The row is found through the
 * holder this listener was made for.
 */
package app.click;

import android.view.View;

import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;

public class MusicItemClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final BaseViewHolder holder;

    public MusicItemClickListener(MusicListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The layout position is read at click time, so it still matches a row that has moved
        // since it was bound.
        this.adapter.select(this.holder.getLayoutPosition());
    }
}
