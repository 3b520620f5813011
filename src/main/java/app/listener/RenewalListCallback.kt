/*
 * Fills the renewal screen from the member list response: the list replaces memberList, the first
 * entry with memberType "5" becomes memberBean, and its prices and bottom copy go into the
 * binding.
 */
package app.listener

import android.util.Log
import com.music.qipao.activity.VipRenewalActivity
import com.music.qipao.net.interceptors.OnResponseListener
import com.svkj.lib_trackz.bean.MemberBean
import com.music.qipao.net.utils.AppUtils

class RenewalListCallback(val activity: VipRenewalActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        Log.d("VipRenewalActivity", "onError: code:$s message:$s1")
        AppUtils.showToast(activity, s1)
    }

    override fun onSuccess(o: Any?) {
        val vipList = o as List<MemberBean>
        activity.memberList.clear()
        activity.memberList.addAll(vipList)
        // If no entry matches, memberBean becomes null, both prices show 0 and the bottom copy is
        // cleared.
        val bean = activity.memberList.firstOrNull { it.memberType == "5" }
        activity.memberBean = bean
        val memberPrice = if (bean != null) AppUtils.divide(bean.todayPrice, 100.0) else 0
        val originalPrice = if (bean != null) AppUtils.divide(bean.originalPrice, 100.0) else 0
        activity.binding.originalPrice.text = "原价：$originalPrice"
        activity.binding.price.text = memberPrice.toString()
        val bottomCopy = bean?.bottomCopy
        // Underscores become line breaks, so "a_b" shows on two lines.
        val data = bottomCopy?.replace("_", "\n")
        activity.binding.bottomCopy.text = data
    }
}
