/*
 * Closes the sign screen after the sign-status request: both outcomes set result code 201 and call
 * exitPage, and success first stores the returned UserInfo through MyApplication.
 */
package app.listener

import com.music.qipao.MyApplication
import com.music.qipao.activity.VipSignActivity
import com.music.qipao.bean.UserInfo
import com.music.qipao.net.interceptors.OnResponseListener

class SignStatusCallback(val activity: VipSignActivity) : OnResponseListener {
    override fun onError(s: String?, s1: String?, s2: String?) {
        // The caller gets 201 on error too, so the code alone cannot tell the outcomes apart.
        activity.setResult(201)
        activity.exitPage()
    }

    override fun onSuccess(o: Any?) {
        val userInfo = o as UserInfo
        MyApplication.saveUserInfo(userInfo)
        var appPayStatus = 0
        if (userInfo != null) {
            appPayStatus = userInfo.signStatus
        }
        activity.setResult(201)
        activity.exitPage()
    }
}
