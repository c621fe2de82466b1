/*
 * Shows a person's profile screen, fills it from a user-info API call, and offers collect, call
 * and confirm-arrival actions. initView looks up the plain view fields with findViewById, builds
 * the confirm dialog and then starts getUserInfo. On a 200 code, getUserInfo writes the phone
 * number and page address into fields, fills the header, rating, distance and work-type labels,
 * and calls web() to set up and load the web view. Until that response arrives, call and
 * webcontent are still null. getCollect sends a collect request for the same user and, on success,
 * runs getUserInfo again so the icon and counts are redrawn from the server.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Collect;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserInfo;
import galtavex.qianshi.com.gongxiangtaogong.dialog.IsSubmitDialog;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

public class DetailsOfTheManActivity extends BaseActivity {
    private RoundImageView iv_head;
    private TextView tv_name;
    private TextView tv_shoucangNUM;
    private TextView tv_fenshu;
    private TextView tv_chengdanNUM;
    private TextView tv_juli;
    private TextView tv_gongzhong1;
    private TextView tv_gongzhong2;
    private TextView tv_gongzhong3;
    private TextView tv_gongzhong4;
    private TextView tv_gongzhong5;
    private TextView tv_dizhi;
    private ImageView iv_sex;
    private RatingStarView rs_xing;
    /**
     * Phone number taken from the last successful getUserInfo response; null before one arrives,
     * and btn_call passes it as it is.
     */
    private String call;
    /**
     * Address loaded by the web view; set in getUserInfo immediately before web() reads it.
     */
    private String webcontent;
    /**
     * Created once in initView and reused; each btn_yes click replaces the listeners on its two
     * buttons.
     */
    private IsSubmitDialog isdialog;
    private ImageView iv_shoucang;
    private LinearLayout ll_vis;
    @BindView(R.id.wv_webview)
    WebView wv_webview;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.btn_no)
    Button btn_no;

    @Override
    protected void getBundleExtras(Bundle extras) {
        
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_of_the_man;
    }

    @Override
    public void initView() {
        title.setText("达人详情");
        // btn_call is made visible only when the stored call flag equals "1"; otherwise its
        // visibility stays as the layout defines it.
        if (AppApplication.spImp.getCall().equals("1")){
            btn_call.setVisibility(View.VISIBLE);
        }

        ll_vis= (LinearLayout) findViewById(R.id.ll_vis);
        iv_head= (RoundImageView) findViewById(R.id.iv_head);
        tv_name= (TextView) findViewById(R.id.tv_name);
        iv_sex= (ImageView) findViewById(R.id.iv_sex);
        iv_shoucang= (ImageView) findViewById(R.id.iv_shoucang);
        tv_shoucangNUM= (TextView) findViewById(R.id.tv_shoucangNUM);
        rs_xing= (RatingStarView) findViewById(R.id.rs_xing);
        tv_fenshu= (TextView) findViewById(R.id.tv_fenshu);
        tv_chengdanNUM= (TextView) findViewById(R.id.tv_chengdanNUM);
        tv_juli= (TextView) findViewById(R.id.tv_juli);
        tv_dizhi= (TextView) findViewById(R.id.tv_dizhi);
        tv_gongzhong1= (TextView) findViewById(R.id.tv_gongzhong1);
        tv_gongzhong2= (TextView) findViewById(R.id.tv_gongzhong2);
        tv_gongzhong3= (TextView) findViewById(R.id.tv_gongzhong3);
        tv_gongzhong4= (TextView) findViewById(R.id.tv_gongzhong4);
        tv_gongzhong5= (TextView) findViewById(R.id.tv_gongzhong5);
        // The dialog style is looked up by name at runtime; getIdentifier returns 0 when the
        // package has no style named MyDialog.
        isdialog = new IsSubmitDialog(this,getResources().getIdentifier("MyDialog", "style", getPackageName()));
        // Called last so every view field above is set before the asynchronous response tries to
        // fill it.
        getUserInfo();
    }

    @OnClick({R.id.iv_shoucang,R.id.btn_call,R.id.btn_yes,R.id.btn_no})
    public void onClick(View view) {
        // Handles the four ids listed in the annotation; btn_no has no case, so its clicks do
        // nothing here.
        switch (view.getId()) {
            case R.id.iv_shoucang:
                getCollect();
                break;
            case R.id.btn_call:
                callPhone(call);
                break;
            case R.id.btn_yes:
                isdialog.showDialog("达人是否未到达");
                // Setting the listener again on each show replaces the previous one, so one tap
                // gives one toast and closes the dialog.
                isdialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(DetailsOfTheManActivity.this, "已到达", Toast.LENGTH_SHORT).show();
                        isdialog.cancel();
                    }
                });
                isdialog.getCancelBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(DetailsOfTheManActivity.this, "取消了", Toast.LENGTH_SHORT).show();
                        isdialog.cancel();
                    }
                });
                break;
        }
    }
    private void getUserInfo(){
        // Fetches the profile identified by the stored msg_to value, sending the current user id
        // with it, which lets the response report whether this user has collected that profile.
        Api.getDefault().getUserInfo(AppApplication.spImp.getUser_id(),AppApplication.spImp.getMsg_to())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<UserInfo>(this, false) {
                    @Override
                    protected void _onNext(UserInfo userInfo) {
                        // The code arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not numeric.
                        if (Integer.parseInt(userInfo.getCode())==200){
                            call=userInfo.getResult().getTel();

                            Glide.with(mContext).load(userInfo.getResult().getHead()).error(R.mipmap.morentouxiang)
                                    .into(iv_head);
                            tv_name.setText(userInfo.getResult().getName());
                            // Only the exact string "男" selects the male icon; any other gender
                            // value shows the female one.
                            if(userInfo.getResult().getGender().equals("男")){
                                iv_sex.setImageResource(R.mipmap.six_man);
                            }else{
                                iv_sex.setImageResource(R.mipmap.six_woman);
                            }
                            // An is_collect of 0 shows the empty icon; any other value shows the
                            // collected one.
                            if(userInfo.getResult().getIs_collect()==0){
                                iv_shoucang.setImageResource(R.mipmap.collection_no);
                            }else{
                                iv_shoucang.setImageResource(R.mipmap.collection_yes);
                            }
                            tv_shoucangNUM.setText(userInfo.getResult().getCollect_count());
                            rs_xing.setRating(userInfo.getResult().getStar());
                            tv_fenshu.setText(String.valueOf(userInfo.getResult().getStar()));
                            tv_chengdanNUM.setText(userInfo.getResult().getOrder_count());
                            // Distance is printed with a "米" suffix, so 350 becomes "350米".
                            tv_juli.setText(userInfo.getResult().getDistance()+"米");
                            // Area and address are joined with no separator.
                            tv_dizhi.setText(userInfo.getResult().getArea()+userInfo.getResult().getAddress());
                            // All five labels are hidden first so that a reload with fewer work
                            // types does not leave earlier labels showing.
                            tv_gongzhong1.setVisibility(View.GONE);
                            tv_gongzhong2.setVisibility(View.GONE);
                            tv_gongzhong3.setVisibility(View.GONE);
                            tv_gongzhong4.setVisibility(View.GONE);
                            tv_gongzhong5.setVisibility(View.GONE);
                            // The list size picks how many labels to show, filled in order; with 3
                            // types, labels 1 to 3 show entries 0 to 2. A size of 0 or above 5
                            // matches no case, so all labels stay hidden.
                            switch (userInfo.getResult().getWork_type().size()){
                                case 1:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(userInfo.getResult().getWork_type().get(0).getType_name());
                                    break;
                                case 2:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(userInfo.getResult().getWork_type().get(0).getType_name());
                                    tv_gongzhong2.setText(userInfo.getResult().getWork_type().get(1).getType_name());
                                    break;
                                case 3:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(userInfo.getResult().getWork_type().get(0).getType_name());
                                    tv_gongzhong2.setText(userInfo.getResult().getWork_type().get(1).getType_name());
                                    tv_gongzhong3.setText(userInfo.getResult().getWork_type().get(2).getType_name());
                                    break;
                                case 4:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong4.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(userInfo.getResult().getWork_type().get(0).getType_name());
                                    tv_gongzhong2.setText(userInfo.getResult().getWork_type().get(1).getType_name());
                                    tv_gongzhong3.setText(userInfo.getResult().getWork_type().get(2).getType_name());
                                    tv_gongzhong4.setText(userInfo.getResult().getWork_type().get(3).getType_name());
                                    break;
                                case 5:
                                    tv_gongzhong1.setVisibility(View.VISIBLE);
                                    tv_gongzhong2.setVisibility(View.VISIBLE);
                                    tv_gongzhong3.setVisibility(View.VISIBLE);
                                    tv_gongzhong4.setVisibility(View.VISIBLE);
                                    tv_gongzhong5.setVisibility(View.VISIBLE);
                                    tv_gongzhong1.setText(userInfo.getResult().getWork_type().get(0).getType_name());
                                    tv_gongzhong2.setText(userInfo.getResult().getWork_type().get(1).getType_name());
                                    tv_gongzhong3.setText(userInfo.getResult().getWork_type().get(2).getType_name());
                                    tv_gongzhong4.setText(userInfo.getResult().getWork_type().get(3).getType_name());
                                    tv_gongzhong5.setText(userInfo.getResult().getWork_type().get(4).getType_name());
                                    break;
                            }
                            // Stored before web() runs, because web() ends by loading this value
                            // as a URL.
                            webcontent=userInfo.getResult().getContent();
                            // The content area becomes visible only after a successful load.
                            ll_vis.setVisibility(View.VISIBLE);
                            web();
                        }else {
                            // On a non-200 code only the server message is shown, and the views
                            // keep what they held before.
                            showShortToast(userInfo.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Network or parse failures reported by the subscriber only show a toast.
                        showShortToast(message);
                    }
                });
    }
    /**
     * webview
     */
    private void web(){
        //创建WebChromeClient对象
        WebChromeClient webChromeClient = new WebChromeClient(){
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        //为WebView设置WebChromeClient
        wv_webview.setWebChromeClient(webChromeClient);
        //移除 searchBoxJavaBredge_ 接口
        wv_webview.removeJavascriptInterface("searchBoxJavaBredge_");

        //监听返回键
        wv_webview.setOnKeyListener(new MyOnkeyListener());

        // JavaScript is enabled only after the named interface has been removed; the page can also
        // use DOM storage.
        WebSettings webSettings = wv_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置文本编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //是否显示内置缩放工具
        webSettings.setBuiltInZoomControls(false);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        //是否启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //为WebView设置WebViewClient
        wv_webview.setWebViewClient(new WebViewClient(){
            // Runs for every page load, including links followed inside the view, so each load
            // shows the loading dialog.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            // Closes the loading dialog opened in onPageStarted once the page has finished
            // loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cancelLoadingDialog();
            }

            // Every link is loaded in this same web view, and returning true tells WebView that
            // the navigation has been handled.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }

            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
            }
        });
        // webcontent must already be set; getUserInfo assigns it just before calling web().
        wv_webview.loadUrl(webcontent);
    }
    // 监听键盘事件
    private class MyOnkeyListener implements View.OnKeyListener{

        /**
         * onKey(监听键盘事件)
         * @param v View
         * @param keyCode int
         * @param event KeyEvent
         * @return boolean
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Back with history goes back a page in the web view; without history the key falls
            // through to the default handling.
            if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK){
                //如果有上一个页面就关闭当前页面
                if(wv_webview.canGoBack()){
                    wv_webview.goBack();
                    // Consuming the key stops the activity from also handling Back while there is
                    // web history to go back through.
                    return true;
                }
            }
            // Other keys, and Back with no web history, go to default handling, where Back can
            // close the screen.
            return false;
        }
    }
    /**
     * Sends a collect request for the profile being shown, using the same user id and msg_to pair
     * as getUserInfo.
     */
    private void getCollect(){
        Api.getDefault().getCollect(AppApplication.spImp.getUser_id(),AppApplication.spImp.getMsg_to())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Collect>(this, false) {
                    @Override
                    protected void _onNext(Collect collect) {
                        if (Integer.parseInt(collect.getCode())==200){
                            showShortToast(collect.getMessage());
                            // Reloads the profile so the collect icon and collect count match the
                            // server after the change.
                            getUserInfo();
                        }else {
                            // On failure only the message is shown; no reload happens, so the icon
                            // keeps its previous state.
                            showShortToast(collect.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reported by the subscriber are shown as a toast, and the icon is
                        // left as it was.
                        showShortToast(message);
                    }
                });
    }
}
