/*
 * Base for screens whose layout holds a WebView with id wv_web_view. initWebView must run after
 * the layout is set, for example from initView.
 */
package com.xusangbo.basemoudle.base;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import galtavex.qianshi.com.gongxiangtaogong.R;

/**
 * 网页界面基类：布局中的 wv_web_view 开启 JavaScript，链接在本界面内打开
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected WebView wv_web_view;

    protected void initWebView(String url, Context context) {
        wv_web_view = (WebView) findViewById(R.id.wv_web_view);
        wv_web_view.getSettings().setJavaScriptEnabled(true);
        // Loading each clicked link in the same view and returning true keeps navigation inside
        // this WebView instead of handing it to another app.
        wv_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_web_view.loadUrl(url);
    }
}
