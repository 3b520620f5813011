package app.listener;

import android.view.View;

import com.music.qipao.activity.VideoDetailsActivity;
import com.music.qipao.bean.MediaDetailsInfo;

/**
 * Click handler that collects the media item currently shown.
 */
public class VideoCollectClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoCollectClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The unused lookup still throws if currentPosition is outside mediaList, which stops
        // collect().
        MediaDetailsInfo mediaDetailsInfo = activity.mediaList.get(activity.currentPosition);

        activity.collect();
    }
}
