package com.jalvizo.xw.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvizo.xw.R;
import com.jalvizo.xw.base.JKActivity;
import com.jalvizo.xw.event.IEvent;

/**
 * Shows a web page, such as the membership agreement that DialogVip and DialogRealVip link to. The
 * bundle under "data" carries the "title" for the title bar and the "url" to load; links open
 * inside the page.
 */
public class WebViewActivity extends JKActivity {

    WebView webView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public String setTitle() {
        Bundle bundle = getActivityData();
        if (bundle != null) {
            return bundle.getString("title", "");
        }
        return "";
    }

    @Override
    public void initView() {
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Bundle bundle = getActivityData();
        if (bundle != null) {
            webView.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    public void onEvent(IEvent event) {

    }
}
