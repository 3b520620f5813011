/*
 * Handles the server reply to the login request. On failure it closes and releases the login page
 * and reports the message. On success it fetches the user with the stored token and hands the
 * reply to UserInfoResponseListener.
 */
package login.verify

import android.util.Log
import com.music.qipao.MyApplication
import com.music.qipao.net.ServerApi
import com.music.qipao.net.interceptors.OnResponseListener

/**
 * 获取登录信息响应监听器
 */
class LoginInfoResponseListener(val loginHelper: OneKeyLoginHelper) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        Log.d("LoginHelper", "onSuccess: 获取登录信息失败：$message")
        loginHelper.authHelper?.quitLoginPage()
        loginHelper.loginPage?.release()
        // A null message is reported as an empty string.
        loginHelper.onFailureCallback?.invoke(message ?: "")
    }

    override fun onSuccess(data: Any?) {
        Log.d("LoginHelper", "onSuccess: 获取登录信息成功")
        ServerApi.getUserInfo(MyApplication.getToken(), UserInfoResponseListener(loginHelper))
    }
}
