/*
 * Click handler that closes the permission settings screen by finishing its activity, which
 * returns the user to the previous screen in the back stack.
 */
package app.listener;

import android.view.View;

import com.music.qipao.activity.PermissionSettingActivity;

public final class PermissionSettingCloseListener implements View.OnClickListener {
    public final PermissionSettingActivity activity;

    public PermissionSettingCloseListener(PermissionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
