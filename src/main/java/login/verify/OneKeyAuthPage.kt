/*
 * Sets offsetY to 300, then registers the view createTextView builds for that offset with
 * authHelper, with null as second argument.
 */
package login.verify

import android.app.Activity
import com.umeng.umverify.UMVerifyHelper

/**
 * 全屏竖屏一键登录页：号码下方显示提示文字
 */
class OneKeyAuthPage(activity: Activity, authHelper: UMVerifyHelper) : BaseAuthPage(activity, authHelper) {
    override fun show() {
        offsetY = 300
        authHelper.addAuthRegisterView(createTextView(offsetY), null)
    }
}
