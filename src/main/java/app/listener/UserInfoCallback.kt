/*
 * Ends the pay screen once the user-info request completes: success logs and stores the UserInfo
 * through MyApplication, and both success and error set result 201 before exitPage.
 */
package app.listener

import android.util.Log
import com.music.qipao.MyApplication
import com.music.qipao.activity.VipPayActivity
import com.music.qipao.bean.UserInfo
import com.music.qipao.net.interceptors.OnResponseListener

class UserInfoCallback(val activity: VipPayActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        activity.setResult(201)
        activity.exitPage()
    }

    override fun onSuccess(o: Any?) {
        val userInfo = o as UserInfo
        Log.d("devlog", "onSuccess: $userInfo")
        MyApplication.saveUserInfo(userInfo)
        activity.setResult(201)
        activity.exitPage()
    }
}
