/*
 * On a click, sends ServerApi.deleteUser at once with a DeleteUserCallback bound to the same
 * AboutUsActivity, so no confirmation dialog comes before this request.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.net.ServerApi;

public final class AboutUsDeleteListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsDeleteListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        ServerApi.deleteUser(new DeleteUserCallback(activity));
    }
}
