/*
 * Loads the signable VIP packages for the pay screen, picks one and at once creates an order. The
 * JSON array replaces packageList, the selection depends on the user's firstInterest flag, and the
 * order goes through Alipay if it can be launched, else WeChat, else a toast.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.music.qipao.MyApplication
import com.music.qipao.activity.VipPayActivity
import com.music.qipao.bean.VipPackageInfo
import com.music.qipao.net.ServerApi
import com.music.qipao.net.interceptors.OnResponseListener
import com.music.qipao.net.utils.AppUtils
import org.json.JSONArray
import org.json.JSONException

class VipPackagesCallback(val activity: VipPayActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        Log.d("VipPayActivity", "onError: code:$s message:$s1")
        AppUtils.showToast(activity, s1)
    }

    override fun onSuccess(o: Any?) {
        val jsonArray = o as JSONArray?
        if (jsonArray == null) {
            // A null response leaves packageList and selectedPackage untouched.
            return
        }
        activity.packageList.clear()
        val len = jsonArray.length()
        for (i in 0 until len) {
            try {
                // An element that fails to parse is logged and skipped, and the loop goes on with
                // the rest.
                val jsonObject = jsonArray.getJSONObject(i)
                val item = AppUtils.fromJson(jsonObject.toString(), VipPackageInfo::class.java)
                activity.packageList.add(item)
            } catch (e: JSONException) {
                Log.d("VipPayActivity", "json 解析错误：$jsonArray")
                e.printStackTrace()
            }
        }
        val userInfo = MyApplication.getUserInfo()
        // firstInterest "0" selects the first package whose firstSignPay is also "0"; any other
        // value selects the first whose firstSignPay differs, and no match gives null.
        if ("0" == userInfo.firstInterest) {
            activity.selectedPackage = activity.packageList.firstOrNull { it.firstSignPay == "0" }
        } else {
            activity.selectedPackage = activity.packageList.firstOrNull { it.firstSignPay != "0" }
        }
        for (item in activity.packageList) {
            Log.d("VipPayActivity", "getSignMember : vipInfo:$item")
        }
        val alipayUrl = "alipays://platformapi/startApp"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
        if (intent.resolveActivity(activity.packageManager) != null) {
            ServerApi.memberBuy(
                0,
                3,
                activity.selectedPackage!!.type,
                activity.selectedPackage!!.firstSignPay,
                CreateOrderCallback(activity)
            )
        } else if (MyApplication.wxApi.isWXAppInstalled) {
            // The WeChat order uses fixed arguments and does not read selectedPackage.
            ServerApi.memberBuy(0, 0, 1, "1", WxOrderCallback(activity))
        } else {
            AppUtils.showToast(activity, "未安装支付宝")
        }
    }
}
