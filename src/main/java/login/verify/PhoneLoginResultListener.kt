package login.verify

import com.music.qipao.MyApplication
import com.music.qipao.bean.UserInfo
import com.music.qipao.login.LoginPhoneActivity
import com.music.qipao.net.interceptors.OnResponseListener

class PhoneLoginResultListener(val activity: LoginPhoneActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        activity.finish()
    }

    /**
     * ServerApi.loginByPhone answers with no body; a UserInfo, when given, is stored. Result 200 is
     * set before finish() so the caller receives it and reloads the user.
     */
    override fun onSuccess(o: Any?) {
        (o as? UserInfo)?.let { MyApplication.saveUserInfo(it) }
        activity.setResult(200)
        activity.finish()
    }
}
