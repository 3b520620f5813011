/*
 * Handles the reply to a request made from LoginPhoneActivity. An error cancels that activity's
 * countdown timer and passes -1 to updateCountdown. A success only shows a toast.
 */
package login.verify

import android.util.Log
import android.widget.Toast
import com.music.qipao.MyApplication
import com.music.qipao.login.LoginPhoneActivity
import com.music.qipao.net.interceptors.OnResponseListener

class PhoneLoginFeedbackListener(val activity: LoginPhoneActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        Toast.makeText(MyApplication.getContext(), "失败", Toast.LENGTH_SHORT).show()
        activity.countDownTimer.cancel()
        // The countdown is cancelled before the update, so the timer cannot overwrite the -1
        // state.
        activity.updateCountdown(-1)
        Log.d(activity.TAG, "onError: $code = $message = $data")
    }

    override fun onSuccess(o: Any?) {
        Toast.makeText(MyApplication.getContext(), "获取成功", Toast.LENGTH_SHORT).show()
    }
}
