/*
 * Address form prefilled with the last known province, city and district, with a location client
 * that runs from onResume until onDestroy. The first non-null location result updates
 * AppApplication's location fields and, when it carries a province, overwrites the three fields.
 * Save checks all five fields and posts them with the stored coordinates. On code "200" it stores
 * the province and city in SpImp, then either returns RESULT_OK to a caller that asked for a
 * result or continues to the next start-up screen.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MainActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitystaff.MainStaffActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

/**
 * 添加地址（设为默认）。从地址列表打开时保存后回到列表，否则按启动流程继续：资料未完善去 PersonActivity，
 * 否则按身份进首页。坐标取自设备定位。
 */
public class AddPlaceOnceActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_province, et_city, et_area, et_address, et_name;
    private LocationClient locationClient;
    /**
     * Only the first result is used; later results keep arriving every five seconds but are
     * ignored.
     */
    private Boolean isFirstRequest = true;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_place;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("添加地址");
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_area = (EditText) findViewById(R.id.et_area);
        et_address = (EditText) findViewById(R.id.et_address);
        et_name = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.bt_save).setOnClickListener(this);
        // 有定位结果时预先填好省市区
        et_province.setText(AppApplication.province);
        et_city.setText(AppApplication.city);
        et_area.setText(AppApplication.district);
        // The client is created here during onCreate, before onResume starts it.
        initLocationOptions();
    }

    private void initLocationOptions() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption
                .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        locationOption.setOpenGps(true);
        // Coordinates come back in bd09ll and are sent to the server in that system.
        locationOption.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        // Repeat interval in milliseconds; a nonzero span keeps the client reporting until it is
        // stopped.
        locationOption.setScanSpan(5000);
        // The province, city and district read in the listener depend on this option.
        locationOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要

        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null)
                    return;
                if (isFirstRequest) {
                    isFirstRequest = false;
                    // The statics are overwritten even when the result has no address, so they can
                    // become null here.
                    AppApplication.province = bdLocation.getProvince();
                    AppApplication.city = bdLocation.getCity();
                    AppApplication.district = bdLocation.getDistrict();
                    AppApplication.lat = bdLocation.getLatitude();
                    AppApplication.lon = bdLocation.getLongitude();
                    // A result without a province leaves the typed fields untouched.
                    if (bdLocation.getProvince() != null) {
                        et_province.setText(bdLocation.getProvince());
                        et_city.setText(bdLocation.getCity());
                        et_area.setText(bdLocation.getDistrict());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isStarted check avoids a second start each time the screen resumes.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic location updates before the screen goes away.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        final String province = et_province.getText().toString().trim();
        final String city = et_city.getText().toString().trim();
        String area = et_area.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        // Every field is trimmed, so input made only of spaces counts as empty.
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(area)
                || StringUtils.isEmpty(address) || StringUtils.isEmpty(name)) {
            showShortToast("请填写完整的地址信息");
            return;
        }
        // Longitude is sent before latitude; with no location yet both go as "0.0". The final "1"
        // is a fixed value.
        Api.getDefault().getPlaceData(AppApplication.spImp.getUser_id(), province, city, area, address, name,
                String.valueOf(AppApplication.lon), String.valueOf(AppApplication.lat), "1")
                .compose(RxSchedulers.<UserType>io_main())
                .subscribe(new RxSubscriber<UserType>(this, true) {
                    @Override
                    protected void _onNext(UserType data) {
                        showShortToast(data.getMessage());
                        // The message of every reply is shown first. A code other than "200" keeps
                        // the form open for another try.
                        if (!data.getCode().equals("200")) {
                            return;
                        }
                        AppApplication.spImp.setProvince(province);
                        AppApplication.spImp.setDizhi(city);
                        // getCallingActivity is non-null only when this screen was started for a
                        // result, as MyPlaceActivty does with REQUEST_ADD; that list then reloads.
                        if (getCallingActivity() != null) {  //从地址列表打开
                            setResult(RESULT_OK);
                        } else if (StringUtils.isEmpty(AppApplication.spImp.getCard_img())) {  //完善个人信息
                            readyGo(PersonActivity.class);
                        } else if (AppApplication.spImp.getUser_type().equals("2")) {
                            readyGo(MainActivity.class);
                        } else {
                            readyGo(MainStaffActivity.class);
                        }
                        // Finishing in every success branch removes this form from the back stack.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
