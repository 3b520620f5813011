package app.startup;

import com.music.qipao.MainActivity;
import com.music.qipao.dialog.PermissionRequestDialog;

import java.util.List;
import java.util.Objects;

public final class PermissionConfirmListener implements PermissionRequestDialog.OnConfirmListener {
    public final MainActivity activity;
    public final List pendingPaths;

    @Override
    public final void onConfirm() {
        MainActivity activity = this.activity;
        List pendingPaths = this.pendingPaths;
        Objects.requireNonNull(activity);
        int size = pendingPaths.size();
        // Pushes from the last element down, so the first path in the list ends up on top of
        // pendingPermissions.
        while (--size >= 0) {
            activity.pendingPermissions.push((String) pendingPaths.get(size));
        }
        // Resumes the request chain after queuing. An empty list queues nothing.
        activity.continuePermissionRequest();
    }

    public PermissionConfirmListener(MainActivity activity, List pendingPaths) {
        this.activity = activity;
        this.pendingPaths = pendingPaths;
    }
}
