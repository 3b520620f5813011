/*
 * Receives the verify SDK's token results for OneKeyLoginHelper. Every result first dismisses the
 * progress dialog. Code 600000 posts the token to LoginTokenRunnable on the UI thread. Failures
 * and parse errors close the page and invoke the failure callback.
 */
package login.verify

import android.util.Log
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.listener.UMTokenResultListener
import login.verify.progress.ProgressHolder

/**
 * Token结果监听器
 */
class TokenResultListener(val loginHelper: OneKeyLoginHelper) : UMTokenResultListener {
    override fun onTokenFailed(s: String) {
        Log.e("LoginHelper", "获取token失败：$s")
        ProgressHolder.dialog?.dismiss()
        loginHelper.authHelper?.quitLoginPage()
        
        // 防错处理
        try {
            val result = UMTokenRet.fromJson(s)
            // Code "700000" arriving as a failure is passed to the success callback with the raw
            // JSON string. Any other code goes to the failure callback.
            if ("700000" == result.code) {
                loginHelper.onSuccessCallback?.invoke(s)
            } else {
                loginHelper.onFailureCallback?.invoke(s)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loginHelper.onFailureCallback?.invoke(s)
        }
        
        // The page is released on every failure path, including a parse error.
        loginHelper.loginPage?.release()
    }

    override fun onTokenSuccess(s: String) {
        ProgressHolder.dialog?.dismiss()
        
        try {
            val result = UMTokenRet.fromJson(s)
            // Code 600001 is only logged. The dialog is already dismissed and nothing else
            // happens.
            if ("600001" == result.code) {
                Log.i("TAG", "唤起授权页成功：$s")
            }
            
            if ("600000" == result.code) {
                Log.i("TAG", "获取token成功：$s")
                // The token is handed over on the UI thread, and the page is released only for
                // this code.
                loginHelper.activity.runOnUiThread(LoginTokenRunnable(result.token, loginHelper))
                loginHelper.loginPage?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the JSON cannot be parsed, the page is closed and released and the raw string is
            // reported as a failure.
            loginHelper.authHelper?.quitLoginPage()
            loginHelper.loginPage?.release()
            loginHelper.onFailureCallback?.invoke(s)
        }
    }
}
