package app.listener;

import android.view.View;

import com.music.qipao.activity.VideoDetailsActivity;
import com.music.qipao.bean.MediaDetailsInfo;

/**
 * Second click handler that collects the media item currently shown.
 */
public class VideoCollectTextClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoCollectTextClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lookup is unused but throws first if currentPosition is outside mediaList.
        MediaDetailsInfo mediaDetailsInfo = activity.mediaList.get(activity.currentPosition);
        activity.collect();
    }
}
