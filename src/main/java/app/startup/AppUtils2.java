package app.startup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.util.GsonHolder;

/**
 * Small shared helpers: toasts, JSON, number formatting, image loading and the agreement texts.
 */
public class AppUtils2 {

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
