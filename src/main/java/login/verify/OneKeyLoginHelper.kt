/*
 * Starts a one-key login. It shows a blocking progress dialog, creates the verify helper with a
 * TokenResultListener, picks an auth page for the given type, shows it and requests a login token.
 * The listener classes read this object's authHelper, loginPage and callbacks to close the page
 * and report the result, so those fields must be set before the token request.
 */
package login.verify

import android.app.Activity
import android.app.ProgressDialog
import com.music.qipao.MyApplication
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import login.verify.progress.ProgressHolder

/**
 * 一键登录帮助类
 */
class OneKeyLoginHelper(val activity: Activity) {
    var authHelper: UMVerifyHelper? = null
    var tokenListener: UMTokenResultListener? = null
    var loginType: LoginType? = null
    var loginPage: AuthPage? = null
    @JvmField
    var onSuccessCallback: ((String) -> Unit)? = null
    @JvmField
    var onFailureCallback: ((String) -> Unit)? = null

    fun startLogin(type: LoginType) {
        // The dialog cannot be dismissed by the user. It stays up until a token listener dismisses
        // it.
        val progressDialog = ProgressDialog(activity).also {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.setMessage("正在加载中")
            if (!it.isShowing) {
                it.show()
            }
        }
        // The dialog is stored in ProgressHolder so that TokenResultListener can dismiss it.
        ProgressHolder.dialog = progressDialog
        
        loginType = type
        tokenListener = TokenResultListener(this)
        authHelper = UMVerifyHelper.getInstance(activity, tokenListener)
        
        // 按登录类型选择授权页
        when (loginType!!) {
            // Only FULL_PORT, SMS and CUSTOM_VIEW get a page. Any other type leaves loginPage null,
            // so show() is skipped.
            LoginType.FULL_PORT -> loginPage = OneKeyAuthPage(activity, authHelper!!)
            // Each page receives the helper obtained from the activity.
            LoginType.SMS -> loginPage = SmsAuthPage(activity, authHelper!!)
            LoginType.CUSTOM_VIEW -> loginPage = CustomAuthPage(activity, authHelper!!)
            else -> loginPage = null
        }
        
        // authHelper is replaced with a helper obtained from the application context. This happens
        // before show() and the token request.
        authHelper = UMVerifyHelper.getInstance(MyApplication.getContext(), tokenListener)
        loginPage?.show()
        // 5000 is passed as the timeout for the token request, whose result arrives in
        // TokenResultListener.
        authHelper?.getLoginToken(activity, 5000)
    }
}
