package com.music.qipao

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.music.qipao.activity.HomeSplashActivity
import com.music.qipao.bean.EB_BackToFront
import com.music.qipao.bean.MyAppServerConfigInfo
import com.music.qipao.bean.UserInfo
import com.music.qipao.net.ServerApi
import com.music.qipao.net.interceptors.OnResponseListener
import com.music.qipao.net.utils.AppUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import app.startup.SplashContext
import app.startup.SplashInitResponseListener
import app.trackz.api.TrackZApi
import app.util.PrefsStore

/**
 * Holds the logged-in user, the device and channel values and the WeChat API. SDKs are set up by
 * initialize(), which runs only once the user has accepted the agreement (or the init mode says
 * no dialog is needed). Kotlin, because the static getUserId() the callers use would clash with
 * the platform's hidden ContextWrapper.getUserId() in Java source.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        userInfo = null
        TrackZApi.Holder.INSTANCE.token = PrefsStore.getToken(this)
        val callbacks = ActivityCallbacks()
        callbacks.outer = this
        registerActivityLifecycleCallbacks(callbacks)
    }

    fun initialize() {
        appChannel = "" + AppUtils.getChannelId("vivo")
        appVersion = AppUtils.getVersionCode(this)
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true)
        wxApi.registerApp(getString(R.string.wechat_app_id))
    }

    /**
     * Asks for the init mode and the server's config as soon as the splash screen is created.
     */
    inner class ActivityCallbacks : ActivityLifecycleCallbacks {
        @JvmField
        var outer: MyApplication? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is HomeSplashActivity) {
                ServerApi.getInitMode(SplashInitResponseListener(outer, SplashContext(this, activity)))
                ServerApi.getSystemConfig(object : OnResponseListener {
                    override fun onSuccess(o: Any?) = PrefsStore.saveAppConfigInfo(activity, o as MyAppServerConfigInfo?)
                    override fun onError(code: String?, message: String?, detail: String?) {}
                })
            }
        }

        // Started activities; 0 -> 1 after the app went to the background (back to 0) is a
        // return, posted as EB_BackToFront (launcherType 3 would close the main screen instead).
        private var started = 0
        private var inBackground = false

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0 && inBackground) EventBus.getDefault().post(EB_BackToFront(0))
        }
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) inBackground = true
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        lateinit var instance: MyApplication
        @JvmField
        var oaid: String = ""
        lateinit var wxApi: IWXAPI
        @JvmField
        var appChannel: String? = null
        @JvmField
        var appVersion: Int = 0
        private var userInfo: UserInfo? = null

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getToken(): String = PrefsStore.getToken(instance)

        @JvmStatic
        fun getUserId(): String = PrefsStore.getUserId(instance)

        /**
         * The saved user, or a visitor while nobody has been loaded.
         */
        @JvmStatic
        fun getUserInfo(): UserInfo = userInfo ?: UserInfo()

        /**
         * Null logs the user out: the user service's token is dropped with it.
         */
        @JvmStatic
        fun saveUserInfo(info: UserInfo?) {
            userInfo = info
            if (info == null) TrackZApi.Holder.INSTANCE.token = ""
            PrefsStore.saveToken(instance, TrackZApi.Holder.INSTANCE.token)
            instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit()
                .putString("userId", info?.userId ?: "").commit()
        }
    }
}
