package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.music.qipao.activity.VideoDetailsActivity;

/**
 * Reacts only when a snapping RecyclerView comes to rest. It works out which page it settled on.
 */
public class VideoScrollListener extends RecyclerView.OnScrollListener {

    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * The settled page is the adapter position of the SnapHelper's snap view. currentPosition is
     * overwritten every time scrolling stops, even when the page did not change.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//判断当前是停止滚动状态
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);

            // 获取新停下来的位置
            int newPosition = recyclerView.getChildAdapterPosition(snapView);
            // 如果新位置与之前记录的位置不同，说明切换到了新的一页
            if (activity.currentPosition != newPosition) {
                // On a page change, Jzvd.releaseAllVideos() runs first. startVideo() is then called on the new holder's
                // player only when that holder is a VideoViewHolder.
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
                if (holder != null && holder instanceof VideoDetailsActivity.VideoViewHolder) {
                    VideoDetailsActivity.VideoViewHolder videoViewHolder = (VideoDetailsActivity.VideoViewHolder) holder;
                    videoViewHolder.player.startVideo();
                }
            }
            // 更新当前页位置
            activity.currentPosition = newPosition;
            // The collect bar shows the settled page's state.
            activity.updateCollectView();
        }
    }
}
