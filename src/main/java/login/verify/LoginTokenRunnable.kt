/*
 * Exchanges the token through ServerApi.oneClickLogin, answering via a LoginInfoResponseListener
 * that wraps loginHelper.
 */
package login.verify

import com.music.qipao.net.ServerApi

/**
 * 拿到token后换取登录信息
 */
class LoginTokenRunnable(val token: String?, val loginHelper: OneKeyLoginHelper) : Runnable {
    override fun run() {
        ServerApi.oneClickLogin(token, LoginInfoResponseListener(loginHelper))
    }
}
