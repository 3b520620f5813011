package login.verify

import com.music.qipao.MyApplication
import com.music.qipao.bean.UserInfo
import com.music.qipao.net.interceptors.OnResponseListener

/**
 * 获取用户信息响应监听器
 */
class UserInfoResponseListener(val loginHelper: OneKeyLoginHelper) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        loginHelper.authHelper?.quitLoginPage()
        loginHelper.loginPage?.release()
        loginHelper.onFailureCallback?.invoke(message ?: "")
    }

    /**
     * The user is stored before result code 200 is set, the login page is closed and released,
     * and the success callback is told.
     */
    override fun onSuccess(o: Any?) {
        // The cast throws unless o is a UserInfo.
        val userInfo = o as UserInfo
        MyApplication.saveUserInfo(userInfo)
        loginHelper.activity.setResult(200)
        loginHelper.authHelper?.quitLoginPage()
        loginHelper.loginPage?.release()
        loginHelper.onSuccessCallback?.invoke(userInfo.userId ?: "")
    }
}
