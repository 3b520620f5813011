package login.verify

import com.music.qipao.MyApplication
import com.music.qipao.bean.UserInfo
import com.music.qipao.login.LoginPhoneActivity
import com.music.qipao.net.interceptors.OnResponseListener

class PhoneLoginResultListener(val activity: LoginPhoneActivity) : OnResponseListener {
    override fun onError(code: String, message: String, data: String) {
        activity.finish()
    }

    /**
     * The cast throws unless o is a UserInfo. Result 200 is set before finish() so the caller
     * receives it.
     */
    override fun onSuccess(o: Any) {
        val userInfo = o as UserInfo
        MyApplication.setUserInfo(userInfo)
        activity.setResult(200)
        activity.finish()
    }
}
