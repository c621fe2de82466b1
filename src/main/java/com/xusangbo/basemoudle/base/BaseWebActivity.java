package com.xusangbo.basemoudle.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页界面基类：在布局中找到 WebView，开启 JavaScript，链接在本界面内打开
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected WebView wv_web_view;

    protected void initWebView(String url, Context context) {
        wv_web_view = findWebView(getWindow().getDecorView());
        wv_web_view.getSettings().setJavaScriptEnabled(true);
        wv_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        wv_web_view.loadUrl(url);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
