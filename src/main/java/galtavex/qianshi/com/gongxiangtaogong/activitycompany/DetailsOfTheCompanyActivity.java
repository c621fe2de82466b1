/*
 * Shows one work order fetched by the order number stored in AppApplication.spImp. On a 200
 * response it fills the text views, rating and avatar, centres the map on the order address, loads
 * the order's content link into a WebView and shows the scroll view. A location client stores the
 * device's first fix in AppApplication fields, and the navigation click uses that fix as the route
 * origin and the order address as the destination. Lifecycle methods pass through to the MapView
 * and start or stop the location client.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderInfo;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;
import galtavex.qianshi.com.gongxiangtaogong.view.expandable.ExpandableTextView;

public class DetailsOfTheCompanyActivity extends BaseActivity {


    /**
     * ButterKnife fills these fields from the ids, so they stay non-private for the generated
     * binding to assign them.
     */
    @BindView(R.id.iv_workhead)
    RoundImageView ivWorkhead;
    @BindView(R.id.tv_gongzhong6)
    TextView tv_gongzhong6;

    @BindView(R.id.tv_job_content)
    ExpandableTextView tv_job_content;
    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_xingNUM)
    TextView tvXingNUM;
    @BindView(R.id.tv_chengdanNUM)
    TextView tvChengdanNUM;
    @BindView(R.id.rs_xing)
    RatingStarView rsXing;
    @BindView(R.id.tv_fabutime)
    TextView tvFabutime;
    @BindView(R.id.tv_yonggongNUM)
    TextView tvYonggongNUM;
    @BindView(R.id.tv_gongzhong1)
    TextView tvGongzhong1;
    @BindView(R.id.tv_gongdanNUM)
    TextView tvGongdanNUM;
    @BindView(R.id.tv_kaigongtime)
    TextView tvKaigongtime;
    @BindView(R.id.tv_worklong)
    TextView tvWorklong;

    @BindView(R.id.wv_webview)
    WebView wvWebview;
    /**
     * Set from the order response just before web() loads it.
     */
    private String webcontent;
    @BindView(R.id.ll_daohang)
    LinearLayout ll_daohang;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.tv_dizhi)
    TextView tv_dizhi;
    @BindView(R.id.tv_dizhi1)
    TextView tv_dizhi1;
    @BindView(R.id.tv_juli)
    TextView tv_juli;
    @BindView(R.id.sv_vis)
    ScrollView sv_vis;

    private BaiduMap mBaiduMap;
    /**
     * Lets only the first location fix reach the shared AppApplication fields; the client keeps
     * reporting every 5 s, but later fixes are ignored.
     */
    private Boolean isFirstRequest = true;
    /**
     * The order address's longitude and latitude, kept as the strings the server sends and reused
     * as the navigation destination.
     */
    private String lon;
    private String lat;
    /**
     * Set from the order before initMapView runs, which pans the map to it.
     */
    private LatLng src_point;

    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Built in initLocationOptions and used by onResume and onDestroy, so it must exist before
     * either runs.
     */
    private LocationClient locationClient;
    private String work_sn;


    @Override
    public void initView() {
        // Only for user type "2", the title-bar action shows and opens ManListActivity, and the
        // header row is hidden.
        if (AppApplication.spImp.getUser_type().equals("2")) {
            titleright.setVisibility(View.VISIBLE);
            titleright.setText("查看工人");
            ll_head.setVisibility(View.GONE);
            titleright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readyGo(ManListActivity.class);
                }
            });
        }
        // Only configures the client here; it starts in onResume.
        initLocationOptions();
        title.setText("工单详情");
        getOrderInfo();

    }


    /**
     * Clamps zoom to 11–20 and sets 18 first, so the later animation to src_point only pans at
     * that zoom.
     */
    private void initMapView() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMaxAndMinZoomLevel(20, 11);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(src_point));
    }


    private void getOrderInfo() {
        Api.getDefault().getOrderInfo(AppApplication.spImp.getUser_id(), AppApplication.spImp.getOrder_sn()).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<OrderInfo>(this, false) {
            @Override
            protected void _onNext(final OrderInfo info) {
                // Only code 200 fills the page; any other code shows the server message in a toast
                // and leaves sv_vis as it was.
                if (Integer.parseInt(info.getCode()) == 200) {
                    // Replaces the stored order number with the one the server returns for this
                    // order.
                    AppApplication.spImp.setOrder_sn(info.getResult().getOrder_sn());
                    Glide.with(mContext).load(info.getResult().getHead()).error(R.mipmap.morentouxiang).into(ivWorkhead);
                    tv_gongzhong6.setText(info.getResult().getWork_type() + "");
                    tvWorkname.setText(info.getResult().getName());
                    tvName.setText(info.getResult().getOrder_title());
                    // A daily pay of 300 shows as "300元/天".
                    tvMoney.setText(info.getResult().getMoney_day() + "元/天");
                    rsXing.setRating(info.getResult().getStar());
                    tvXingNUM.setText(String.valueOf(info.getResult().getStar()));
                    tvChengdanNUM.setText(info.getResult().getOrder_count());
                    tvFabutime.setText(info.getResult().getPost_time());
                    tvGongzhong1.setText(info.getResult().getWork_type());
                    // Signed-up count over wanted count, so 3 and 5 show as "3/5人".
                    tvYonggongNUM.setText(info.getResult().getSign_num() + "/" + info.getResult().getUser_num() + "人");
                    tvGongdanNUM.setText(info.getResult().getOrder_sn());
                    tv_job_content.setText(info.getResult().getOrder_content());
                    tvKaigongtime.setText(info.getResult().getStart_time());
                    tvWorklong.setText(info.getResult().getTotal_day() + "天");
                    webcontent = info.getResult().getContent();
                    // Joins province, city, area, address and address name with no separators;
                    // both address views get the same text.
                    tv_dizhi.setText(info.getResult().getAddress().getProvince_name() + info.getResult().getAddress().getCity_name() + info.getResult().getAddress().getArea_name() + info.getResult().getAddress().getAddress() + info.getResult().getAddress().getAddress_name());
                    tv_dizhi1.setText(info.getResult().getAddress().getProvince_name() + info.getResult().getAddress().getCity_name() + info.getResult().getAddress().getArea_name() + info.getResult().getAddress().getAddress() + info.getResult().getAddress().getAddress_name());
                    lon = info.getResult().getAddress().getLongitude();
                    lat = info.getResult().getAddress().getLatitude();
                    // LatLng takes latitude first: lat "31.2" and lon "121.5" give LatLng(31.2,
                    // 121.5).
                    src_point = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                    // Runs only after src_point and webcontent are set, since initMapView and
                    // web() read them.
                    initMapView();
                    sv_vis.setVisibility(View.VISIBLE);
                    web();


                } else {
                    showShortToast(info.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        });
    }


    /**
     * Sets up the WebView's key handling, clients and settings, then loads webcontent.
     */
    private void web() {

        //自定义处理后退键的情况（监听）
        wvWebview.setOnKeyListener(new MyOnkeyListener());
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        wvWebview.setWebChromeClient(wvcc);
        // 移除Android中默认的系统搜索框(因为Android webview自带了一个搜索框, 但没有什么用(还可能误操作)所以移除，需要在setWebChromeClient之后)
        wvWebview.removeJavascriptInterface("searchBoxJavaBredge_");

        WebSettings webSettings = wvWebview.getSettings();
        // JavaScript and DOM storage are on so script-driven pages in the content link can run.
        webSettings.setJavaScriptEnabled(true);//JS
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);//隐藏webviewbuildin zoom contres
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm
                .NARROW_COLUMNS);

        wvWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading dialog, and the matching onPageFinished
                // cancels it.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cancelLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loads every link inside this WebView; returning true tells it the host already
                // handled the URL.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }
        });
        wvWebview.loadUrl(webcontent);

    }

    @OnClick({R.id.ll_daohang})
    public void onClick(View v) {
        // Only ll_daohang is bound to this handler.
        switch (v.getId()) {

            case R.id.ll_daohang://导航
                try {
                    // Origin is the device fix in AppApplication.lat/lon, destination the order's
                    // lat/lon, region the located city. A parse failure or no app to start the
                    // intent lands in the catch, which asks the user to install the map app.
                    Intent intent = Intent.parseUri(getBaiduMapUri(AppApplication.lat + "", AppApplication.lon + "", "当前位置", lat + "", lon + "", "抵达位置", AppApplication.city, ""), 0);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("请安装百度地图后开启导航");
                }

                break;


        }
    }

    /**
     * 百度Uri
     *
     * @param originLat  开始位置，lat：纬度，lon：经度
     * @param originLng  开始位置，lat：纬度，lon：经度
     * @param originName 开始位置文字
     * @param destLat    目的位置，lat：纬度，lon：经度
     * @param destLng    目的位置，lat：纬度，lon：经度
     * @param destName   目的位置文字
     * @param region     地理区域
     * @param src        APP信息
     * @return 百度地图驾车路线的intent Uri
     */
    public String getBaiduMapUri(String originLat, String originLng,
                                 String originName, String destLat, String destLng, String destName,
                                 String region, String src) {
        // Fills positional placeholders in order: origin "31.2","121.5" becomes
        // "origin=latlng:31.2,121.5|name:…". The "#Intent;scheme=bdapp;package=…;end" suffix is
        // the form Intent.parseUri reads into an intent aimed at that package.
        return String
                .format("intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                        originLat, originLng, originName, destLat, destLng,
                        destName, region, src);
    }

    private class MyOnkeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Consumes only the key-down of back while the page has history; otherwise returns
            // false so the activity handles back itself.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && wvWebview.canGoBack()) {
                //通知WebView后退处理事件
                wvWebview.goBack();
                return true;
            }
            return false;
        }
    }

    /**
     * Asks for high-accuracy fixes with GPS on, in bd09ll coordinates, repeated every 5000 ms,
     * with address details so province, city and district are filled.
     */
    private void initLocationOptions() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption
                .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        int span = 5000;
        locationOption.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        locationOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要

        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix is skipped and does not use up the first-fix flag.
                if (bdLocation == null)
                    return;
                if (isFirstRequest) {
                    Log.e("NetUtil", "定位吧......." + bdLocation.getLatitude() + "    " + bdLocation.getLongitude());
                    isFirstRequest = false;
                    AppApplication.province = bdLocation.getProvince();
                    AppApplication.city = bdLocation.getCity();
                    AppApplication.district = bdLocation.getDistrict();
                    AppApplication.lat = bdLocation.getLatitude();
                    // These shared values feed the navigation URI's origin and region.
                    AppApplication.lon = bdLocation.getLongitude();

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Starts the client only when it is not already running, so each resume does not restart
        // it.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        super.onStart();

    }

    @Override
    protected void onPause() {
        //在activity执行onpause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理

        mMapView.onDestroy();
        // The map view is nulled right after its own onDestroy.
        mMapView = null;
        // Stops location updates only if the client is running.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the @BindView fields above refer to.
        return R.layout.activity_details_of_the_company;
    }
}
