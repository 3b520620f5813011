package com.music.qipao.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.MusicBean;
import com.music.qipao.net.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.click.MusicItemClickListener;

/**
 * Song rows. The row of the song now playing is marked (selectedIndex); its play button starts the
 * song in the bottom bar with the whole list.
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
    public List<MusicBean> musicList;
    public int selectedIndex = -1;

    public MusicListAdapter(ArrayList<MusicBean> list) {
        super(R.layout.item_music, list);
        musicList = data;
    }

    @Override
    public void setNewData(List<MusicBean> list) {
        selectedIndex = -1;
        super.setNewData(list);
        musicList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_musicTitle, item.getMuTitle()).setText(R.id.tv_musicSinger, item.getSigner());
        ImageView cover = helper.getView(R.id.iv_musicCover);
        if (!TextUtils.isEmpty(item.getMuImg())) {
            AppUtils.loadImage(cover.getContext(), item.getMuImg(), cover);
        } else {
            cover.setImageResource(R.drawable.local_ring1);
        }
        helper.getView(R.id.iv_musicLike).setSelected(item.isLike());
        ImageView play = helper.getView(R.id.iv_musicPlay);
        play.setSelected(helper.getLayoutPosition() == selectedIndex);
        play.setOnClickListener(new MusicItemClickListener(this, helper));
    }

    /** Marks the row of the song now playing; -1 marks none. */
    public void notifyItem(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    /** Plays the song of this row with the list as play list. */
    public void select(int position) {
        if (position < 0 || position >= data.size()) return;
        notifyItem(position);
        play(musicList.get(position));
    }

    public void play(MusicBean musicBean) {
        if (context == null) return;
        context.sendBroadcast(new Intent("MUSIC_CONTROL_PLAY_NEW")
                .setPackage(context.getPackageName())
                .putExtra("MUSIC_PARAMS_CURRENT_DATA", musicBean)
                .putExtra("MUSIC_PARAMS_LIST", new ArrayList<>(musicList)));
    }
}
