/*
 * Full-screen vertical pager over MediaDetailsInfo items passed as a serializable list, starting
 * at a clamped position. A PagerSnapHelper makes each fling stop on one page, and
 * VideoScrollListener tracks the settled page in currentPosition, which collect and
 * updateCollectView read. MediaAdapter binds videos to JzvdStd players and pictures to image
 * views, and routes each page's back and tap clicks through a ClickHolder to this activity. Videos
 * are released on pause, and back first lets the player leave full screen.
 */
package com.music.qipao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.music.qipao.R;
import com.music.qipao.bean.MediaDetailsInfo;
import com.music.qipao.net.ServerApi;
import com.music.qipao.net.interceptors.OnResponseListener;
import com.music.qipao.net.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.listener.BackPressedClickListener;
import app.listener.VideoCollectClickListener;
import app.listener.VideoPageClickListener;
import app.listener.VideoScrollListener;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Vertical pager over a list of videos and pictures ("list", from "position"). It snaps one page
 * at a time; VideoScrollListener plays the video of the page it settles on. The current item can
 * be collected.
 */
public class VideoDetailsActivity extends AppCompatActivity {
    public List<MediaDetailsInfo> mediaList = new ArrayList<>();
    /** The page the pager rests on; VideoScrollListener keeps it. */
    public int currentPosition;
    public RecyclerView recyclerView;
    public SnapHelper snapHelper;
    public RecyclerView.LayoutManager layoutManager;
    public View llOperation;
    public ImageView ivCollect;
    public TextView tvCollect;

    public static void start(Context context, ArrayList<MediaDetailsInfo> list, int position) {
        context.startActivity(buildIntent(context, VideoDetailsActivity.class, list, position));
    }

    /**
     * Builds the intent for any given class with the same "list" and "position" extras that
     * onCreate reads.
     */
    static Intent buildIntent(Context context, Class<?> cls, ArrayList<MediaDetailsInfo> list, int position) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Anything other than a List leaves the empty default, so the pager shows no pages instead
        // of failing on a cast.
        Object list = getIntent().getSerializableExtra("list");
        if (list instanceof List) {
            mediaList = (List<MediaDetailsInfo>) list;
        }
        // Clamps the start into 0..size-1: position 7 with 5 items gives min(7, 4) = 4, -3 gives
        // 0, and an empty list gives max(0, -1) = 0, which updateCollectView covers with its
        // isEmpty check.
        currentPosition = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), mediaList.size() - 1));

        recyclerView = findViewById(R.id.rv_video);
        llOperation = findViewById(R.id.ll_operation);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollect = findViewById(R.id.tv_collect);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // attachToRecyclerView installs the snapping, so a scroll comes to rest on a whole page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new MediaAdapter());
        // scrollToPosition jumps without animating, so the pager opens directly on
        // currentPosition.
        recyclerView.scrollToPosition(currentPosition);
        recyclerView.addOnScrollListener(new VideoScrollListener(this));
        // Both the icon and its label toggle the collection, each with its own listener instance.
        ivCollect.setOnClickListener(new VideoCollectClickListener(this));
        tvCollect.setOnClickListener(new VideoCollectClickListener(this));
        updateCollectView();
    }

    /** Collects the current item, or takes it out of the collection when it is in. */
    public void collect() {
        // The flag and view change at once, before the server answers; isCollect is captured as
        // final so the toast reports the state that was requested.
        MediaDetailsInfo info = mediaList.get(currentPosition);
        final boolean isCollect = !info.isLike();
        info.setLike(isCollect);
        updateCollectView();
        // The error callback is empty, so a failed request shows no message and the changed flag
        // stays as set.
        ServerApi.addOperation(info, isCollect, 1, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                AppUtils.showToast(VideoDetailsActivity.this, isCollect ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onError(String code, String message, String detail) {
            }
        });
    }

    public void updateCollectView() {
        // An empty list shows the not-collected state; otherwise the current item's like flag
        // picks the icon and 已收藏 or 收藏.
        boolean like = !mediaList.isEmpty() && mediaList.get(currentPosition).isLike();
        ivCollect.setSelected(like);
        tvCollect.setText(like ? "已收藏" : "收藏");
    }

    /** A tap on a page shows or hides the collect buttons. */
    public void handleItemClick() {
        // Flips ll_operation between VISIBLE and GONE; GONE rather than INVISIBLE, so the hidden
        // bar takes no space.
        llOperation.setVisibility(llOperation.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A full-screen player leaves full screen first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /** The clicks of one page reach the activity through this holder. */
    public static class ClickHolder {
        /**
         * Set in onBindViewHolder to the enclosing activity; the page listeners hold this holder
         * rather than the activity itself.
         */
        public VideoDetailsActivity activity;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final JzvdStd player;

        public VideoViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.player);
        }
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView picture;

        public PictureViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_picture);
        }
    }

    /** Type 0 items are videos, type 1 pictures. */
    public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Only type 1 is a picture; every other type, including unknown ones, is shown as a
            // video.
            return mediaList.get(position).getType() == 1 ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // viewType comes from getItemViewType, so 1 here means the picture layout.
            if (viewType == 1) {
                return new PictureViewHolder(inflater.inflate(R.layout.item_picture_details, parent, false));
            }
            return new VideoViewHolder(inflater.inflate(R.layout.item_video_details, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaDetailsInfo info = mediaList.get(position);
            // A fresh ClickHolder and fresh listeners are made on each bind, so a recycled view
            // gets listeners for its new item.
            ClickHolder clickHolder = new ClickHolder();
            clickHolder.activity = VideoDetailsActivity.this;
            holder.itemView.findViewById(R.id.iv_back).setOnClickListener(new BackPressedClickListener(clickHolder));
            holder.itemView.setOnClickListener(new VideoPageClickListener(clickHolder, info));
            if (holder instanceof VideoViewHolder) {
                JzvdStd player = ((VideoViewHolder) holder).player;
                // setUp gives the player the URL and title; the poster is loaded into its
                // posterImageView from the item's image URL.
                player.setUp(info.getVideoUrl(), info.getTitle());
                AppUtils.loadImage(VideoDetailsActivity.this, info.getImgUrl(), player.posterImageView);
            } else {
                ImageView picture = ((PictureViewHolder) holder).picture;
                AppUtils.loadImage(VideoDetailsActivity.this, info.getImgUrl(), picture);
            }
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }
}
