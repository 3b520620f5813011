/*
 * Requests storage read and write permissions when the permission dialog asks for them.
 */
package ringlist.dialog

import android.Manifest
import androidx.core.app.ActivityCompat
import com.music.qipao.dialog.AddRingListDialog
import com.music.qipao.dialog.PermissionCheckDialog

/**
 * 权限回调处理类
 */
class StoragePermissionCallback(val dialog: AddRingListDialog) :
    PermissionCheckDialog.PermissionCallback {
    override fun requestStoragePermissions() {
        // The request goes through the dialog's activity with request code 100. The grant result
        // therefore arrives in that activity's permission-result handler under 100.
        ActivityCompat.requestPermissions(
            dialog.requireActivity(),
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            100
        )
    }
}
