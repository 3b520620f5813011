/*
 * Static slot for the one-key login progress dialog, null until set.
 */
package login.verify.progress

import android.app.ProgressDialog

/**
 * 保存一键登录的加载框，供 TokenResultListener 关闭
 */
object ProgressHolder {
    @JvmField
    var dialog: ProgressDialog? = null
}
