/*
 * Base class for authorization pages. It holds the activity, the verify helper and the application
 * context. Subclasses use createTextView to build a centered hint label for their layouts. release
 * unregisters this page's listeners and registered view configs from the helper once a login
 * attempt ends.
 */
package login.verify

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.music.qipao.R
import com.umeng.umverify.UMVerifyHelper

/**
 * 授权页面基类
 */
abstract class BaseAuthPage(
    val activity: Activity, 
    val authHelper: UMVerifyHelper
) : AuthPage {
    
    /**
     * The application context, not the activity, is used to build views and to read display
     * metrics.
     */
    val context: Context = activity.applicationContext
    
    var offsetX: Int = 0
    var offsetY: Int = 0
    
    /**
     * 创建水平居中的提示文字
     * 
     * @param top 顶部间距
     * @return TextView
     */
    fun createTextView(top: Int): View {
        val tv = TextView(context)
        // Width wraps the text, and height is fixed at 50dp converted to pixels. For example, at
        // density 2.0 that gives 100px.
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics)
                .toInt()
        )
        // Only the top margin is set, converted from dp. For example, top = 20 at density 3.0
        // gives a 60px margin.
        lp.setMargins(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top.toFloat(), context.resources.displayMetrics)
                .toInt(),
            0,
            0
        )
        // With CENTER_HORIZONTAL the label centers only when the returned view is placed in a
        // RelativeLayout, because these params are RelativeLayout params.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        tv.setText(R.string.one_click_login)
        tv.setTextColor(Color.BLACK)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        tv.setLayoutParams(lp)
        return tv
    }
    
    /**
     * 释放资源
     */
    override fun release() {
        // The pre-login listener, auth listener, click listener and both registered view configs
        // are all removed, so a later page starts from an empty helper.
        authHelper.releasePreLoginResultListener()
        authHelper.setAuthListener(null)
        authHelper.setUIClickListener(null)
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removeAuthRegisterXmlConfig()
    }
}
