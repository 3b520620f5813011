/*
 * Clickable text span on the mobile login page that opens a web page for the typed phone number.
 * The phone field is checked first: an empty field shows one toast and any length other than 11
 * characters shows another. Only an 11-character entry builds the URL with the phone and the fixed
 * package name, then starts WebViewActivity with type 5.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.music.qipao.activity.LoginMobileAfterActivity;
import com.music.qipao.activity.WebViewActivity;

import com.music.qipao.net.utils.AppUtils;

public class PhoneWebLinkSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public PhoneWebLinkSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            AppUtils.showToast(activity, "请填写手机号！");
            return;
        }
        // The field is read again for each check and for the URL, so all three read the same text.
        // For example, 13800138000 has 11 characters and passes.
        if (activity.et_phone.getText().toString().length() != 11) {
            AppUtils.showToast(activity, "手机号码有误！");
            return;
        }
        Context context = activity.context;
        String url = "https://m.service.example/LDXDRZL/#/?phone="
                + activity.et_phone.getText().toString() + "&packageName=" + "com.music.qipao";
        // The launch goes through activity.context rather than the activity, with extras type 5
        // and url.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", 5).putExtra("url", url));
    }
}
