/*
 * Moves the renewal response onto the UI thread: an error posts RenewalErrorUiTask, and success
 * passes the raw response object to VipRenewalResultRunnable.
 */
package app.listener

import com.music.qipao.activity.VipRenewalActivity
import com.music.qipao.net.interceptors.OnResponseListener

class RenewalUiCallback(val activity: VipRenewalActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        activity.runOnUiThread(RenewalErrorUiTask(activity))
    }

    override fun onSuccess(o: Any?) {
        activity.runOnUiThread(VipRenewalResultRunnable(o, activity))
    }
}
