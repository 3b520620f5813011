package app.shared.core.click;

import android.view.View;

import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.adapter.MusicListAdapter;
import com.music.qipao.adapter.MyDatasListAdapter;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.bean.MusicBean;

import java.util.ArrayList;

/**
 * Row click on a liked or downloaded song list: opens the player on that song, with the list the
 * row belongs to as play list.
 */
public final class SongItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyDatasListAdapter adapter;
    public final MusicListAdapter listAdapter;

    public SongItemClickListener(MyDatasListAdapter adapter, MusicListAdapter listAdapter) {
        this.adapter = adapter;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MusicBean musicBean = listAdapter.getItem(position);
        if (musicBean != null) {
            PlayMusicActivity.launch(adapter.context, musicBean, new ArrayList<>(listAdapter.data));
        }
    }
}
