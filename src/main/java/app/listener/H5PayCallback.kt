/*
 * Opens the payment URL returned by the server in whatever app handles it, using an ACTION_VIEW
 * intent started for a result with code 10001.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import com.music.qipao.activity.VipSignActivity
import sdk.net.ResultCallback

class H5PayCallback(val activity: VipSignActivity) : ResultCallback {
    /**
     * Failures are ignored and no message is shown.
     */
    override fun onFailure(message: String?) {

    }
    
    override fun onSuccess(data: Any?) {
        val result = data as String?
        if (result != null) {
            val alipayWebUrl = result
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayWebUrl))
            activity.startActivityForResult(intent, 10001)
        }
    }
}
