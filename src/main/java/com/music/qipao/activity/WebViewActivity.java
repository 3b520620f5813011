/*
 * initData is called from BaseActivity's onCreate. It reads the type extra and installs a plain
 * WebViewClient, then shows one of two kinds of page. Bundled pages are read into a string by
 * readRaw and loaded with loadDataWithBaseURL. The remote page gets JavaScript turned on and is
 * loaded from the app's base URL.
 */
package com.music.qipao.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.music.qipao.R;
import com.music.qipao.net.Net;
import com.music.qipao.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shows a page by the "type" extra: 0 隐私政策, 1 用户协议, 2 会员协议, 3 自动续费协议 (each shipped
 * with the app in res/raw), 5 the page at the "url" extra, served by the app's server.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public int type;

    /**
     * Only the type extra is passed, so this entry point cannot open type 5, which also needs the
     * url extra.
     */
    public static void open(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        // A missing extra gives 0, the privacy page. Types 4 and above 5 match no case and leave
        // the view empty under the layout's title.
        type = getIntent().getIntExtra("type", 0);
        webView = findViewById(R.id.webView);
        // With a WebViewClient set, links followed in the page load inside this view instead of
        // going to a browser.
        webView.setWebViewClient(new WebViewClient());
        switch (type) {
            case 0:
                showPage("隐私政策", R.raw.settings_privacy);
                break;
            case 1:
                showPage("用户协议", R.raw.settings_user_agreement);
                break;
            case 2:
                showPage("会员协议", R.raw.settings_member_agreement);
                break;
            case 3:
                showPage("自动续费协议", R.raw.settings_renewal_agreement);
                break;
            case 5:
                setTitleText("");
                // JavaScript is on only for the remote page; the bundled pages run without it.
                webView.getSettings().setJavaScriptEnabled(true);
                // Pages of other hosts come from the app's own server: their path, query and fragment are kept.
                webView.loadUrl(Net.baseUrl() + getIntent().getStringExtra("url").replaceFirst("^[a-zA-Z]+://[^/]+/", ""));
                break;
        }
    }

    public void showPage(String title, int rawId) {
        setTitleText(title);
        webView.loadDataWithBaseURL(null, readRaw(rawId), "text/html", "utf-8", null);
    }

    public String readRaw(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after the whole file is read, so a multi-byte character split
            // across two 4096-byte chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On a read failure the page gets empty content instead of an exception.
            return "";
        }
    }
}
