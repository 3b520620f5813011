/*
 * Loops the VIP page's video: each time playback completes, videoView seeks back to the start and
 * plays again, so the clip repeats until it is stopped.
 */
package app.listener;

import android.media.MediaPlayer;

import com.music.qipao.activity.BecomeVipNewActivity;

public class LoopVideoListener implements MediaPlayer.OnCompletionListener {

    public final BecomeVipNewActivity activity;

    public LoopVideoListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }
}
