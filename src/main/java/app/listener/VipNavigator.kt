/*
 * Chooses and launches the VIP screen for the current user. getTargetIntent maps app config and
 * user state to a type, getIntentForType turns a type into an Intent for one of four activities,
 * and launchVip adds the guide flag and starts it, optionally for a result.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.music.qipao.MyApplication
import com.music.qipao.activity.BecomeVipActivityNew
import com.music.qipao.activity.VipPayActivity
import com.music.qipao.activity.VipRenewalActivity
import com.music.qipao.activity.VipSignActivity
import app.util.PrefsStore

class VipNavigator(@JvmField val activity: Activity) {

    /**
     * True when some installed activity can handle the alipays scheme URI.
     */
    fun isAlipayInstalled(): Boolean {
        val alipayUrl = "alipays://platformapi/startApp"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
        return intent.resolveActivity(activity.packageManager) != null
    }

    fun getTargetIntent(): Intent {
        // signMemStatus 1 wins; otherwise type 3 needs both Alipay installed and a renewal VIP,
        // else 0, so this never yields 4 and the fallback in getIntentForType cannot loop.
        var target = if (PrefsStore.getAppConfigInfo(activity).signMemStatus == 1) 1 else {
            val userInfo = MyApplication.getUserInfo()
            if (isAlipayInstalled() && userInfo.isRenewalVip()) 3 else 0
        }
        return getIntentForType(target)
    }

    // Any other type falls back to the type picked from the current user state.
    fun getIntentForType(type: Int?) : Intent {
        return when (type) {
            0 -> Intent(activity, VipRenewalActivity::class.java)
            1 -> Intent(activity, BecomeVipActivityNew::class.java)
            3 -> Intent(activity, VipSignActivity::class.java)
            4 -> Intent(activity, VipPayActivity::class.java)
            else -> getTargetIntent()
        }
    }

    fun launchVip(isGuide: Boolean?, requestCode: Int?, mType: Int?) {
        // Null yields the default screen for the current user state.
        var intent = getIntentForType(null)
        if (isGuide != null) {
            var target = if (PrefsStore.getAppConfigInfo(activity).signMemStatus == 1) 1 else {
                val userInfo = MyApplication.getUserInfo()
                if (isAlipayInstalled() && userInfo.isRenewalVip()) 3 else 0
            }
            // A guided entry that would reach VipSignActivity goes to VipRenewalActivity instead;
            // a null isGuide adds no extra.
            if (target == 3 && isGuide) {
                intent = Intent(activity, VipRenewalActivity::class.java)
            }
            intent.putExtra("isGuide", isGuide)
        }
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
