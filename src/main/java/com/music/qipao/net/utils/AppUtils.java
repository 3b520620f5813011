package com.music.qipao.net.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.music.qipao.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.util.GsonHolder;

/**
 * Device and channel info for request bodies; toasts, JSON, number formatting, image loading and
 * the agreement texts.
 */
public class AppUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's channel, or defaultChannel when none is set.
     */
    public static String getChannelId(String defaultChannel) {
        return TextUtils.isEmpty(MyApplication.appChannel) ? defaultChannel : MyApplication.appChannel;
    }

    /**
     * The IMEI, or "" where the system does not give it (no permission, or Android 10 and up).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null for text that Gson cannot parse into clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GsonHolder.getInstance().getGson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GsonHolder.getInstance().getGson().toJson(object);
    }

    public static double divide(double value, double divisor) {
        return value / divisor;
    }

    /**
     * value / divisor rounded half up to scale decimals, as text.
     */
    public static String divide(long value, double divisor, int scale) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Privacy-policy text of the agreement dialog.
     */
    public static String buildExtraContent(Context context) {
        return context.getString(com.music.qipao.R.string.agreement_privacy);
    }

    /**
     * User-agreement text of the agreement dialog.
     */
    public static String buildContent(Context context) {
        return context.getString(com.music.qipao.R.string.agreement_content);
    }
}
