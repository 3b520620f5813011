/*
 * Each bind sets the title and singer and replaces the row's click listener with a new
 * CollectMusicClickListener for the item now bound. A recycled row therefore never reports the
 * song it showed before.
 */
package com.music.qipao.adapter;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.MusicBean;

import java.util.List;

import app.click.CollectMusicClickListener;

/**
 * Liked or downloaded songs of MyCollectActivity. A row click goes to mItemClickCallback through
 * CollectMusicClickListener.
 */
public class MyCollectMusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
    /**
     * Nothing in this class assigns it; the owning screen sets it after construction.
     */
    public ClickCallback mItemClickCallback;

    public MyCollectMusicListAdapter(List<MusicBean> list) {
        super(R.layout.item_collect_music, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_music_name, item.getMuTitle()).setText(R.id.tv_singer, item.getSigner());
        helper.itemView.setOnClickListener(new CollectMusicClickListener(this, item));
    }

    /**
     * Lets the owner react to a row without knowing its position.
     */
    public interface ClickCallback {
        void onItemClick(MusicBean musicBean);
    }
}
