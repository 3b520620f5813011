package login.verify

import android.app.Activity
import com.music.qipao.MyApplication
import com.music.qipao.bean.UserInfo
import com.music.qipao.net.ServerApi
import com.music.qipao.net.interceptors.OnResponseListener

class PhoneLoginResultListener(val activity: Activity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        activity.finish()
    }

    /**
     * A login reply (ServerApi.loginByPhone's none, loginByWx's WxLoginBean) loads the user; the
     * UserInfo is stored and result 200 set before finish(), so the caller shows the user.
     */
    override fun onSuccess(o: Any?) {
        if (o !is UserInfo) return ServerApi.getUserInfo(MyApplication.getToken(), this)
        MyApplication.saveUserInfo(o)
        activity.setResult(200)
        activity.finish()
    }
}
