/*
 * Robolectric tests that drive the app's login screens. They cover a one-key login from the mine
 * tab that falls back to phone login, a carrier token exchanged for a user, phone code login with
 * its error paths, the span links of the after-mobile screen, and WeChat login up to the reply
 * delivered to WXEntryActivity. Results are read from static holders such as
 * ProgressHolder.dialog, MyApplication's user info and TrackZApi.Holder.INSTANCE.token. Each test
 * reads them only after polling the asynchronous work with waitFor.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.music.qipao.activity.LoginByWxActivity;
import com.music.qipao.activity.LoginMobileAfterActivity;
import com.music.qipao.activity.WebViewActivity;
import com.music.qipao.login.LoginPhoneActivity;
import com.music.qipao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listener.LoginDialSpan;
import app.listener.LoginEmptySpan;
import app.listener.LoginPrivacySpan;
import app.listener.LoginUserAgreementSpan;
import app.listener.PhoneWebLinkSpan;
import app.trackz.api.TrackZApi;
import login.verify.LoginType;
import login.verify.OneKeyLoginHelper;
import login.verify.progress.ProgressHolder;

/** One-key, phone, after-mobile and WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends MineTestBase {

    /** A visitor taps 点击登录 in the mine tab's header: one-key login fails here, phone login opens. */
    private Intent oneKeyLoginFromMineTab() {
        openMineTab(null);
        // getLocationInWindow fills this pair with the nickname view's window x and y, so the taps
        // below land one pixel inside its top-left corner.
        int[] at = new int[2];
        mine.tv_nickName.getLocationInWindow(at);
        // A DOWN then UP pair sent through the decor view goes through the normal touch path, so
        // the view's own click handling runs rather than a direct performClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        // Lets the pending work settle, so the one-key attempt can run and fail before the checks.
        idle();
        // one-key login's progress was shown and is gone again
        assertSame(ProgressHolder.dialog, ShadowDialog.getLatestDialog());
        assertFalse(ProgressHolder.dialog.isShowing());
        // The fallback is read from the main activity's next started intent and returned, so a
        // test can build LoginPhoneActivity from it.
        Intent intent = nextStarted(main);
        assertEquals(LoginPhoneActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void oneKeyTokenFromTheCarrierLogsTheUserIn() {
        openMineTab(null);
        // The helper is built directly on the main activity, so the test can feed its token
        // listener by hand.
        OneKeyLoginHelper helper = new OneKeyLoginHelper(main);
        boolean[] told = new boolean[1];
        // onSuccessCallback is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE. The one-element array lets the lambda set a flag that waitFor then
        // polls.
        helper.onSuccessCallback = s -> {
            told[0] = true;
            return kotlin.Unit.INSTANCE;
        };
        // The page style is chosen before the token arrives.
        helper.startLogin(LoginType.FULL_PORT);
        // what the carrier service answers on a device that has it
        helper.getTokenListener().onTokenSuccess("{\"code\":\"600000\",\"token\":\"13911112222\"}");
        waitFor(() -> told[0]);
        assertEquals("13911112222", MyApplication.getUserInfo().getPhoneNo());
        // After the successful login the helper leaves result code 200 on the activity it was
        // built with.
        assertEquals(200, shadowOf(main).getResultCode());
    }

    @Test
    public void phoneLoginSendsTheCodeCountsDownAndLogsIn() {
        // The phone screen is built from the intent the mine-tab fallback started, so it gets the
        // extras the app passed.
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, oneKeyLoginFromMineTab()).setup().get();
        String phone = "13922223333";
        login.binding.etPhone.setText(phone);
        // An 11-digit number passes the local check, unlike the 7-digit one in the next test.
        login.binding.tvGetCode.performClick();
        waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the button is disabled and its text is a number of seconds
        // followed by s后重新获取.
        assertFalse(login.binding.tvGetCode.isEnabled());
        assertTrue(login.binding.tvGetCode.getText().toString().endsWith("s后重新获取"));
        // verifyCode gives the code the server issued for this number, so the login below
        // succeeds.
        login.binding.etCode.setText(server.verifyCode(phone));
        login.binding.tvLogin.performClick();
        waitFor(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        // The token the app stored must belong to a server user with this number, which ties the
        // client session to the server's.
        assertEquals(phone, server.userByToken(TrackZApi.Holder.INSTANCE.token).phoneNo);
        // stored before the screen returns, so the VIP page shows it on its return
        assertEquals(phone, MyApplication.getUserInfo().getPhoneNo());
    }

    @Test
    public void phoneLoginErrorsResetTheCountdownOrClose() {
        // Built without an intent, so the screen starts with no extras.
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Seven digits are rejected synchronously: the toast is checked without waiting.
        login.binding.etPhone.setText("1392222");
        login.binding.tvGetCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login.binding.etPhone.setText("13922224444");
        // The next code request gets HTTP 500 with an empty body. The countdown must then reset to
        // 获取验证码 and the button must be enabled again.
        server.injectReply("trackz/code", 500, "");
        login.binding.tvGetCode.performClick();
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", login.binding.tvGetCode.getText().toString());
        assertTrue(login.binding.tvGetCode.isEnabled());
        // A wrong code still finishes the screen, but without result code 200.
        login.binding.etCode.setText("000000");
        login.binding.tvLogin.performClick();
        waitFor(login::isFinishing);
        assertNotEquals(200, shadowOf(login).getResultCode());
    }

    /**
     * Returns the first span of the given type in the view's text. The cast needs Spanned text,
     * and an absent span throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends ClickableSpan> T span(TextView view, Class<T> type) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), type)[0];
    }

    @Test
    public void afterMobileLoginShowsTheNumberAndChecksIt() {
        // The screen loads the current user through this token, and user u0's number 13800000000
        // is expected to prefill the field.
        TrackZApi.Holder.INSTANCE.token = server.user("u0").token;
        LoginMobileAfterActivity after = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        waitFor(() -> "13800000000".equals(after.et_phone.getText().toString()));
        TextView next = after.findViewById(R.id.tv_next);
        // Spans are clicked through onClick directly, so no touch coordinates are needed.
        PhoneWebLinkSpan link = span(next, PhoneWebLinkSpan.class);
        // Empty, then ten digits: each gets its own toast, and only the 11-digit number further
        // down opens the web page.
        after.et_phone.setText("");
        link.onClick(next);
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        after.et_phone.setText("1380000000");
        link.onClick(next);
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        // Null shows that neither invalid input started a screen.
        assertNull(nextStarted(after));
        after.et_phone.setText("13800000000");
        link.onClick(next);
        Intent web = nextStarted(after);
        // The web intent carries type 5 and the entered number as phone= inside its url.
        assertEquals(5, web.getIntExtra("type", -1));
        assertTrue(web.getStringExtra("url").contains("phone=13800000000"));

        TextView agreement = after.findViewById(R.id.tv_agreement);
        span(agreement, LoginUserAgreementSpan.class).onClick(agreement);
        // User agreement, privacy and the empty span map to type 1, type 0 on WebViewActivity, and
        // no started screen.
        assertEquals(1, nextStarted(after).getIntExtra("type", -1));
        span(agreement, LoginPrivacySpan.class).onClick(agreement);
        Intent privacy = nextStarted(after);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("type", -1));
        span(agreement, LoginEmptySpan.class).onClick(agreement);
        assertNull(nextStarted(after));
        TextView service = after.findViewById(R.id.tv_service);
        span(service, LoginDialSpan.class).onClick(service);
        Intent dial = nextStarted(after);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer; its data is tel: followed by the service number from
        // resources.
        assertEquals("tel:" + app.getString(R.string.settings_service_phone), dial.getDataString());
    }

    @Test
    public void weChatLoginSaysWeChatIsMissing() {
        // wxApi is static, so initialize() runs here only when no earlier test has already set it.
        if (MyApplication.wxApi == null) {
            MyApplication.instance.initialize();
        }
        LoginByWxActivity wx = Robolectric.buildActivity(LoginByWxActivity.class).setup().get();
        wx.findViewById(R.id.ll_wxLogin).performClick();
        // With no WeChat client on the Robolectric device, the click ends in the not-installed
        // toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's reply to the app's reply screen, sent as WeChat sends it. */
    private Intent weChatReply(int errCode, String code) {
        // resp.toBundle writes the response fields, and the token key/value pair is added to the
        // bundle as the SDK's sender does.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The target package and class address WXEntryActivity, and the started intent is taken
        // from the application's queue instead of being run.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return shadowOf((Application) app).getNextStartedActivity();
    }

    @Test
    public void weChatReplyLogsInAndClosesTheLoginPage() {
        // Initialization is forced here so the entry activity has an API to hand the reply to.
        MyApplication.instance.initialize();
        // the login page waits behind WeChat
        ActivityController<LoginByWxActivity> page = Robolectric.buildActivity(LoginByWxActivity.class).setup().pause();
        // A denied reply with a null code toasts 微信授权失败 and finishes the entry screen at once,
        // without any login.
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup().get();
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // An OK reply with a code logs in, after which the stored nickname is 微信用户.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(BaseResp.ErrCode.ERR_OK, "wx-code-1")).setup().get();
        waitFor(entry::isFinishing);
        assertEquals("微信用户", MyApplication.getUserInfo().getNikeName());
        // The paused login page finishes itself only once it is resumed after the login.
        page.resume();
        assertTrue(page.get().isFinishing());
    }
}
