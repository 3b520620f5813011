/*
 * Click handler that passes a tap to the holder's activity as a back press, so the view gets the
 * same back handling as the system back key.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.VideoDetailsActivity;

public class BackPressedClickListener implements View.OnClickListener {

    public final VideoDetailsActivity.ClickHolder holder;

    public BackPressedClickListener(VideoDetailsActivity.ClickHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.activity.onBackPressed();
    }
}
