/*
 * Tests the settings and account screens reached from the mine tab. openFromMine and openFrom tap
 * a row, check the class named in the recorded intent and build that activity from it, so each
 * screen runs with its caller's extras; other screens are built directly. Stored state lives in
 * the JUZHEN_WALLPAPER_NEW_DATA preferences, PrefsStore and the server's user record, and the
 * tests check that screens write there and read back what an earlier screen saved.
 */
package com.music.qipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.music.qipao.activity.AboutUsActivity;
import com.music.qipao.activity.AccountActivity;
import com.music.qipao.activity.ContactUsActivity;
import com.music.qipao.activity.PermissionSettingActivity;
import com.music.qipao.activity.PushSwitchActivity;
import com.music.qipao.activity.SecretSettingActivity;
import com.music.qipao.activity.SettingActivity;
import com.music.qipao.activity.SuggestionActivity;
import com.music.qipao.activity.TeenagerActivity;
import com.music.qipao.activity.WebViewActivity;
import com.music.qipao.base.BaseActivity;
import com.music.qipao.bean.MyAppServerConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.trackz.api.TrackZApi;
import app.util.PrefsStore;

/** The settings and account screens, reached from the mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MineTestBase {

    /** Taps a row of the mine tab and opens the screen it starts. */
    private <T extends BaseActivity> T openFromMine(int rowId, Class<T> screen) {
        // Idling after the tap runs the tab's posted work, such as ButterKnife re-enabling clicks,
        // so several rows can be tapped in one test.
        main.findViewById(rowId).performClick();
        idle();
        Intent intent = nextStarted(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Works like openFromMine for a row on another screen, without idling.
     */
    private <T extends BaseActivity> T openFrom(BaseActivity from, int rowId, Class<T> screen) {
        from.findViewById(rowId).performClick();
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String title(BaseActivity activity) {
        return activity.tv_title.getText().toString();
    }

    private static void confirm() {
        // Confirms the newest AlertDialog and idles so its action runs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void mineRowsOpenTheirScreensWithTitleBar() {
        openMineTab(null);
        // Each row must open its own class with the expected title bar text.
        assertEquals("设置", title(openFromMine(R.id.ll_setting, SettingActivity.class)));
        assertEquals("推送设置", title(openFromMine(R.id.ll_pushSetting, PushSwitchActivity.class)));
        assertEquals("意见反馈", title(openFromMine(R.id.ll_msg, SuggestionActivity.class)));
        // Both rows open WebViewActivity; only the title tells the privacy and agreement pages
        // apart.
        assertEquals("隐私政策", title(openFromMine(R.id.ll_urename, WebViewActivity.class)));
        assertEquals("用户协议", title(openFromMine(R.id.ll_video, WebViewActivity.class)));
        assertEquals("隐私设置", title(openFromMine(R.id.ll_website_privacy, SecretSettingActivity.class)));
        assertEquals("联系我们", title(openFromMine(R.id.ll_contactUs, ContactUsActivity.class)));
        AboutUsActivity about = openFromMine(R.id.ll_aboutUs, AboutUsActivity.class);
        // The about screen carries the same title as the contact screen.
        assertEquals("联系我们", title(about));
        // the title bar's back arrow closes the screen
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());
        idle();
        // The update check shows the up-to-date toast without opening a screen.
        main.findViewById(R.id.ll_checkUpdate).performClick();
        assertEquals("当前已为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingRowsOpenTheirScreensAndPushSwitchIsStored() {
        openMineTab(null);
        SettingActivity setting = openFromMine(R.id.ll_setting, SettingActivity.class);
        assertEquals("联系我们", title(openFrom(setting, R.id.tv_about, AboutUsActivity.class)));
        assertEquals("账户管理", title(openFrom(setting, R.id.tv_account, AccountActivity.class)));
        assertEquals("意见反馈", title(openFrom(setting, R.id.tv_suggestion, SuggestionActivity.class)));
        assertEquals("青少年模式", title(openFrom(setting, R.id.tv_teenager, TeenagerActivity.class)));
        assertEquals("用户协议", title(openFrom(setting, R.id.tv_userAgreement, WebViewActivity.class)));
        assertEquals("隐私政策", title(openFrom(setting, R.id.tv_privacy, WebViewActivity.class)));
        assertEquals("隐私设置", title(openFrom(setting, R.id.tv_secret, SecretSettingActivity.class)));

        // With preferences cleared the switch starts on, so the push status defaults to true.
        assertTrue(setting.img_switch.isSelected());
        setting.img_switch.performClick();
        // Reading with default true means only a stored false passes.
        assertFalse(app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getBoolean("pushStatus", true));
        // the push screen shows the same stored switch
        PushSwitchActivity push = Robolectric.buildActivity(PushSwitchActivity.class).setup().get();
        // The push screen reads the same key, and reading back with default false proves its tap
        // stored true.
        assertFalse(push.img_switch.isSelected());
        push.img_switch.performClick();
        assertTrue(app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getBoolean("pushStatus", false));
    }

    @Test
    public void aboutUsSavesTheRadioPairsAndDeletesTheAccount() {
        openMineTab(null);
        String userId = MyApplication.getUserInfo().getUserId();
        AboutUsActivity about = openFromMine(R.id.ll_aboutUs, AboutUsActivity.class);
        assertEquals("版本号:1.0", about.tv_versionCode.getText().toString());
        // At start one of the two sign choices is checked.
        assertTrue(about.rb_qianyue.isChecked() || about.rb_normal.isChecked());
        about.rb_normal.setChecked(true);
        about.rb_ad_close.setChecked(true);
        about.rb_migu_open.setChecked(true);
        // Saving writes each radio pair into the stored app config; the chosen options give 1 in
        // all three fields, then the screen toasts and closes.
        about.btn_save.performClick();
        MyAppServerConfigInfo info = PrefsStore.getAppConfigInfo(app);
        assertEquals(1, info.getSignMemStatus());
        assertEquals(1, info.getValue());
        assertEquals(1, info.getProvinceStatus());
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(about.isFinishing());

        // A fresh screen restores all three choices from the stored config.
        AboutUsActivity again = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(again.rb_ad_close.isChecked() && again.rb_migu_open.isChecked() && again.rb_normal.isChecked());
        // Logging off deletes the user on the server, after which the token is empty and the local
        // user is a visitor again.
        again.btn_logOff.performClick();
        waitFor(again::isFinishing);
        assertNull(server.user(userId));
        assertEquals("", MyApplication.getToken());
        assertTrue(MyApplication.getUserInfo().isVisitor());
    }

    @Test
    public void accountLogsOutAfterConfirm() {
        openMineTab(null);
        // The visitor holds a token once the tab opens, so the empty token later shows the logout
        // cleared it.
        assertFalse(MyApplication.getToken().isEmpty());
        AccountActivity account = openFrom(openFromMine(R.id.ll_setting, SettingActivity.class), R.id.tv_account, AccountActivity.class);
        account.tv_logOut.performClick();
        // Cancelling the dialog leaves the screen open and nothing logged out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(account.isFinishing());
        account.tv_logOut.performClick();
        // Confirming logs out locally: the screen closes and token and user id become empty.
        confirm();
        assertTrue(account.isFinishing());
        assertEquals("", MyApplication.getToken());
        assertEquals("", MyApplication.getUserId());
    }

    @Test
    public void accountCancelAsksTheServerAfterConfirm() {
        openMineTab(null);
        String userId = MyApplication.getUserInfo().getUserId();
        // The account screen can be built without an intent.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.tv_logOff.performClick();
        confirm();
        waitFor(account::isFinishing);
        assertNull(server.user(userId));
        assertEquals("", MyApplication.getToken());
        // a refused cancellation keeps the user
        TrackZApi.Holder.INSTANCE.token = "no-such-token";
        AccountActivity other = Robolectric.buildActivity(AccountActivity.class).setup().get();
        other.tv_logOff.performClick();
        confirm();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("注销失败"));
        assertFalse(other.isFinishing());
    }

    @Test
    public void teenagerModeTogglesAndCloses() {
        openMineTab(null);
        TeenagerActivity teen = Robolectric.buildActivity(TeenagerActivity.class).setup().get();
        assertEquals("青少年模式未开启", teen.tv_status.getText().toString());
        // Turning the mode on stores it, updates the status and closes the screen.
        teen.btn_mode.performClick();
        assertTrue(PrefsStore.isOpen(app));
        assertEquals("青少年模式已开启", teen.tv_status.getText().toString());
        assertTrue(teen.isFinishing());
        TeenagerActivity back = Robolectric.buildActivity(TeenagerActivity.class).setup().get();
        // Reopened, the button offers closing, and its tap clears the stored mode.
        assertEquals("关闭青少年模式", back.btn_mode.getText().toString());
        back.btn_mode.performClick();
        assertFalse(PrefsStore.isOpen(app));
    }

    @Test
    public void webViewShowsEachShippedPageAndTheGivenUrl() {
        String[] titles = {"隐私政策", "用户协议", "会员协议", "自动续费协议"};
        // Types 0 to 3 pick the titles in this order, and each page loads its HTML through
        // loadDataWithBaseURL with the title as an h3 heading.
        for (int type = 0; type < titles.length; type++) {
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                    new Intent(app, WebViewActivity.class).putExtra("type", type)).setup().get();
            assertEquals(titles[type], title(page));
            String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("<h3>" + titles[type] + "</h3>"));
        }
        // Type 5 with a url extra loads that url directly instead of shipped HTML.
        String url = server.url() + "pay/h5?orderNo=1";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("type", 5).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void smallScreensDoWhatTheyAreFor() {
        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // Empty text is refused with a toast and the screen stays.
        suggestion.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());
        suggestion.et_content.setText("希望多一些铃声");
        // The feedback endpoint answers 500 for the first submit; the test then expects the retry
        // to succeed, finish the screen and leave the text in the server's reports.
        server.injectReply("api/feedback", 500, "");
        suggestion.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(suggestion.isFinishing());
        suggestion.findViewById(R.id.btn_submit).performClick();
        waitFor(suggestion::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports().contains("feedback:希望多一些铃声"));

        SecretSettingActivity secret = Robolectric.buildActivity(SecretSettingActivity.class).setup().get();
        // The privacy and agreement rows start WebViewActivity with types 0 and 1, matching the
        // titles used above.
        secret.findViewById(R.id.tv_privacy).performClick();
        assertEquals(0, nextStarted(secret).getIntExtra("type", -1));
        secret.findViewById(R.id.tv_userAgreement).performClick();
        assertEquals(1, nextStarted(secret).getIntExtra("type", -1));
        PermissionSettingActivity permission = openFrom(secret, R.id.tv_permission, PermissionSettingActivity.class);
        // Storage is not granted in the test, so the screen reports it off.
        assertEquals("存储权限：未开启", permission.tv_storage.getText().toString());
        permission.findViewById(R.id.tv_goSetting).performClick();
        // The settings button opens the app's details page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(permission).getAction());
        permission.findViewById(R.id.btn_close).performClick();
        assertTrue(permission.isFinishing());
    }
}
