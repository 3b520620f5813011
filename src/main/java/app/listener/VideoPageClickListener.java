/*
 * Click handler built with a ClickHolder and the page's MediaDetailsInfo. The holder carries the
 * VideoDetailsActivity that each click is passed on to.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.VideoDetailsActivity;
import com.music.qipao.bean.MediaDetailsInfo;

public class VideoPageClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.ClickHolder holder;

    public final MediaDetailsInfo info;

    public VideoPageClickListener(VideoDetailsActivity.ClickHolder holder, MediaDetailsInfo info) {
        this.holder = holder;
        this.info = info;
    }

    /**
     * Forwards the click to the owning activity's handleItemClick through the holder.
     */
    @Override
    public void onClick(View view) {
        holder.activity.handleItemClick();
    }
}
