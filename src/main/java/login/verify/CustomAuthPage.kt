/*
 * Shows the custom-style page by setting offsetY to 200, then registering createTextView's view
 * for that offset with authHelper.
 */
package login.verify

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * 自定义样式的授权页
 */
class CustomAuthPage(activity: Activity, authHelper: UMVerifyHelper) : BaseAuthPage(activity, authHelper) {
    override fun show() {
        offsetY = 200
        authHelper.addAuthRegisterView(createTextView(offsetY), null)
    }
}
