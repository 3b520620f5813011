package app.startup;

import com.music.qipao.MainActivity;
import com.music.qipao.dialog.PermissionRequestDialog;

import java.util.List;

public final class PermissionConfirmListener implements PermissionRequestDialog.OnConfirmListener {
    public final MainActivity activity;
    public final List<String> permissions;

    @Override
    public final void onConfirm() {
        int size = permissions.size();
        // Pushes from the last element down, so the first permission in the list ends up on top of
        // pendingPermissions.
        while (--size >= 0) {
            activity.pendingPermissions.push(permissions.get(size));
        }
        // Resumes the request chain after queuing. An empty list queues nothing.
        activity.continuePermissionRequest();
    }

    public PermissionConfirmListener(MainActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
}
