/*
 * Pages the user's uploads from the server into a three-column grid. refresh() resets page to 1
 * and calls load(). load() remembers the page it asked for, then either replaces the data (page 1)
 * or appends to it, advances page, and sets the footer status. The fragment is the adapter's
 * loader, the RequestLoadMoreListener whose load() fetches the next page. A tap records history
 * and opens MediaDetailsActivity with a copy of everything loaded so far.
 */
package com.music.qipao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.qipao.R;
import com.music.qipao.activity.MediaDetailsActivity;
import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;
import com.music.qipao.base.recyclerviewbase.BaseViewHolder;
import com.music.qipao.bean.ImageListBean;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.bean.VideoListBean;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import java.util.ArrayList;

import app.music.core.widget.recycler.loadmore.LoadMoreStatus;
import app.util.PrefsStore;

/**
 * A page of the upload tab: the uploaded videos (type 0) or wallpapers (type 1), twelve a page.
 */
public class CategoryFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A reply shorter than this ends paging. For example, 12 items leave the footer ready for
     * more, while 7 items mark the end.
     */
    public static final int PAGE_SIZE = 12;
    /**
     * The adapter is created with the fragment and outlives view recreation, so onCreateView
     * reuses its data.
     */
    public WallpaperAdapter adapter = new WallpaperAdapter();
    /**
     * load() and the click handler read this field. The Bundle copy is not read anywhere in this
     * class.
     */
    public int type;
    /**
     * This is the next page to request, counting from 1. After a successful load it is one past
     * the page just received.
     */
    public int page = 1;

    public static CategoryFragment newInstance(int type) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.layout_recycler, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.loader = this;
        // A row goes into the history the mine tab's wallpaper lists show and opens the details at
        // that row, on the pages loaded so far of the user's uploads (no category).
        adapter.onItemClickListener = (a, view, position) -> {
            PrefsStore.addVideoHistory(getContext(), adapter.data.get(position));
            // page - 1 is the last page loaded. After pages 1 and 2, page is 3, so 2 is passed.
            // The list is copied so later appends do not change what the details screen got.
            MediaDetailsActivity.start(getContext(), type, new ArrayList<>(adapter.data), position, -1, page - 1);
        };
        recyclerView.setAdapter(adapter);
        // Only a view with no data triggers a fetch. When the view is recreated, the kept rows are
        // shown as they are.
        if (adapter.data.isEmpty()) refresh();
        return recyclerView;
    }

    public void refresh() {
        page = 1;
        load();
    }

    @Override
    public void load() {
        // The reply uses requestPage rather than the field, which refresh() may reset while the
        // request is in flight.
        int requestPage = page;
        ServerApi.getUploadResources(type, requestPage, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                // Either bean type is accepted whatever type was asked for. Anything else,
                // including null, becomes an empty list.
                ArrayList<MediaDetailsInfo> list = o instanceof VideoListBean ? ((VideoListBean) o).getList()
                        : o instanceof ImageListBean ? ((ImageListBean) o).getList() : null;
                if (list == null) list = new ArrayList<>();
                // Page 1 replaces the whole list, which is how refresh() clears the old rows. Any
                // later page appends.
                if (requestPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.data.addAll(list);
                }
                // For example, a page-2 reply sets page to 3, whatever page held in the meantime.
                page = requestPage + 1;
                adapter.loadMoreStatus(list.size() < PAGE_SIZE ? LoadMoreStatus.STATUS_END : LoadMoreStatus.STATUS_DEFAULT);
            }

            @Override
            public void onError(String code, String message, String detail) {
                // page is left unchanged, so the next load() asks for the same page again.
                adapter.loadMoreStatus(LoadMoreStatus.STATUS_FAIL);
            }
        });
    }

    /**
     * Binds each item's title and image URL into an item_wallpaper cell. The list starts empty and
     * grows through setNewData or appends.
     */
    public static class WallpaperAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {
        public WallpaperAdapter() {
            super(R.layout.item_wallpaper, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, MediaDetailsInfo item) {
            helper.setText(R.id.tv_wallpaperTitle, item.getTitle());
            ImageView image = helper.getView(R.id.iv_wallpaper);
            AppUtils.loadImage(image.getContext(), item.getImgUrl(), image);
        }
    }
}
