/*
 * Shows a web page whose start address comes from the "url" extra and puts each page's title in
 * the toolbar. The toolbar back button and the hardware back key share one rule: at the start
 * address the screen closes, and elsewhere the web view goes back one page.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xusangbo.basemoudle.base.BaseWebActivity;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class WebActivity extends BaseWebActivity implements View.OnClickListener {
    private String url;
    private String webtitle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The start address, which both back handlers compare with the current page.
        url=extras.getString("url");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        initWebView(url, this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        wv_web_view.setOnKeyListener(new MyOnkeyListener());//重写返回接口
        wv_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webtitle=title;
                // Concatenating with "" shows the text "null" rather than passing null when the
                // title is null.
                WebActivity.this.title.setText(""+title);
            }
        });
        wv_web_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so default handling continues.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                String currentUrl = wv_web_view.getUrl();
                // Example: start at page A and navigate to B; the first tap goes back to A, and a
                // second tap at A closes the screen.
                if (url.equals(currentUrl)) {
                    WebActivity.this.finish();
                } else {
                    wv_web_view.goBack();
                }
                break;
        }
    }
    /**
     * 物理返回键：网页可后退时后退，回到起始页时关闭
     *
     */
    private class MyOnkeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {// 按下的如果是BACK
                // Without back history the key is not consumed, and false lets the activity's own
                // back handling run; key-up events are never consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && wv_web_view.canGoBack()) {
                    String currentUrl = wv_web_view.getUrl();
                    if (url.equals(currentUrl)) {
                        WebActivity.this.finish();
                    } else {
                        wv_web_view.goBack();
                    }
                    return true;
                }

            }
            return false;
        }

    }

}
