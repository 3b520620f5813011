// Stand-in for the carrier one-key sign-in SDK's helper (com.umeng.umverify.UMVerifyHelper), which is
// not served. It behaves as on a device without the carrier service: every token request fails.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    public UMTokenResultListener tokenListener;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.tokenListener = listener;
        return instance;
    }

    /** Answers later on the main thread, as the real service would, that this device has no carrier service. */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = tokenListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed("{\"code\":\"600007\",\"msg\":\"no carrier sign-in service on this device\"}"));
    }

    /** Adds a view to the sign-in page; a click on it goes to customInterface when one is given. */
    public void addAuthRegisterView(View view, UMCustomInterface customInterface) {
        if (customInterface != null) view.setOnClickListener(v -> customInterface.onClick(v.getContext()));
    }

    public void quitLoginPage() {
    }

    public void releasePreLoginResultListener() {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}
