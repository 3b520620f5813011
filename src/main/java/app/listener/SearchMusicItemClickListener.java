package app.listener;

import android.view.View;

import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.activity.SearchMusicActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Row click handler that marks the tapped song and opens the player.
 */
public class SearchMusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchMusicActivity activity;

    public SearchMusicItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectItem(position);
        // The whole list is passed so the player can move between songs. The cast needs data to be an
        // ArrayList at runtime.
        PlayMusicActivity.launch(activity, activity.adapter.data.get(position), (ArrayList) activity.adapter.data);
    }
}
