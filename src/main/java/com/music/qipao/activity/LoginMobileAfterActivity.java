/*
 * Builds the screen's clickable texts as SpannableStrings whose span objects each receive this
 * activity; showLinks puts each one in its TextView with a LinkMovementMethod so the spans react
 * to taps. The agreement line is cut into four ranges found with indexOf. The service line's dial
 * span starts after its label. The user info request goes out last, and its listener gets this
 * activity.
 */
package com.music.qipao.activity;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.music.qipao.MyApplication;
import com.music.qipao.R;
import com.music.qipao.base.BaseActivity;
import com.music.qipao.net.ServerApi;

import app.listener.LoginDialSpan;
import app.listener.LoginEmptySpan;
import app.listener.LoginMobileUserListener;
import app.listener.LoginPrivacySpan;
import app.listener.LoginUserAgreementSpan;
import app.listener.PhoneWebLinkSpan;

/**
 * The screen after mobile login: the user's phone number (filled in by LoginMobileUserListener),
 * "下一步" checking it (PhoneWebLinkSpan), the agreement and privacy links and the service number.
 */
public class LoginMobileAfterActivity extends BaseActivity {
    public EditText et_phone;
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_mobile_after;
    }

    @Override
    public void initData() {
        setTitleText("手机号登录");
        context = this;
        et_phone = findViewById(R.id.et_phone);

        SpannableString next = new SpannableString("下一步");
        // One span covers the whole 下一步 text, so a tap anywhere on it goes to PhoneWebLinkSpan.
        next.setSpan(new PhoneWebLinkSpan(this), 0, next.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showLinks(R.id.tv_next, next);

        String text = "登录即表示同意《用户协议》和《隐私政策》";
        SpannableString agreement = new SpannableString(text);
        // Example: in this text 《用户协议》 starts at 7 and 《隐私政策》 at 14, and each title is 6
        // characters with its brackets, giving spans [0,7), [7,13), [13,14) and [14,20); the 6
        // must match if the titles change.
        int userStart = text.indexOf("《用户协议》");
        int privacyStart = text.indexOf("《隐私政策》");
        agreement.setSpan(new LoginEmptySpan(this), 0, userStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new LoginUserAgreementSpan(this), userStart, userStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new LoginEmptySpan(this), userStart + 6, privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new LoginPrivacySpan(this), privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showLinks(R.id.tv_agreement, agreement);

        String phone = getString(R.string.settings_service_phone);
        SpannableString service = new SpannableString("客服电话：" + phone);
        // Offset 5 is the length of 客服电话： (four characters plus the full-width colon), so only the
        // number itself dials.
        service.setSpan(new LoginDialSpan(this, phone), 5, service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showLinks(R.id.tv_service, service);

        ServerApi.getUserInfo(MyApplication.getToken(), new LoginMobileUserListener(this));
    }

    public void showLinks(int id, SpannableString text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        // Without a LinkMovementMethod the TextView does not pass taps on to clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
