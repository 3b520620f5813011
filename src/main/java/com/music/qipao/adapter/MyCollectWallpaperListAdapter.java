package com.music.qipao.adapter;

import android.widget.ImageView;

import com.music.qipao.R;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.MediaDetailsInfo;

import java.util.ArrayList;

import com.music.qipao.net.utils.AppUtils;

/**
 * Grid of collected or downloaded wallpapers and videos: the picture and the title of each.
 */
public class MyCollectWallpaperListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {
    /** The media type the list was opened for (0 video, 1 picture). */
    public int type;

    public MyCollectWallpaperListAdapter(ArrayList<MediaDetailsInfo> list, int type) {
        super(R.layout.item_collect_wallpaper, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaDetailsInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView cover = helper.getView(R.id.iv_cover);
        AppUtils.loadImage(cover.getContext(), item.getImgUrl(), cover);
    }
}
