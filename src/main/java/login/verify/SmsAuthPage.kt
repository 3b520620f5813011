/*
 * Sets offsetY to 400, then registers the view createTextView builds for that offset with
 * authHelper, with null as second argument.
 */
package login.verify

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * 短信登录样式的授权页
 */
class SmsAuthPage(activity: Activity, authHelper: UMVerifyHelper) : BaseAuthPage(activity, authHelper) {
    override fun show() {
        offsetY = 400
        authHelper.addAuthRegisterView(createTextView(offsetY), null)
    }
}
