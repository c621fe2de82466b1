/*
 * Builds and submits an order. On start, the service rate is fetched and three text watchers are
 * set up; whenever days, pay and people all hold text, they recompute the fee and the total. The
 * work type and the address come from two chooser screens through onActivityResult, under requests
 * 100 and 101, and fill gongzhong_id and a_id. A bottom popup with date and time pickers writes
 * the chosen time into etDaytime. Submitting checks seven text fields, then sends the order; a
 * code 200 reply opens the payment screen with the order number and the texts that are shown.
 */
package galtavex.qianshi.com.gongxiangtaogong.activitycompany;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xusangbo.basemoudle.base.BaseActivity;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChooseWorkActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.ReleasePaymentActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.AddOrder;
import galtavex.qianshi.com.gongxiangtaogong.bean.AllWork;
import galtavex.qianshi.com.gongxiangtaogong.bean.PublicOrder;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 企业端发布订单
 */

public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_yonggong)
    EditText etYonggong;
    @BindView(R.id.ll_yonggong)
    LinearLayout llYonggong;
    @BindView(R.id.et_peopleNUM)
    EditText etPeopleNUM;
    @BindView(R.id.et_dayNUM)
    EditText etDayNUM;
    @BindView(R.id.et_daytime)
    EditText etDaytime;
    @BindView(R.id.ll_daytime)
    LinearLayout llDaytime;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_moneylittle)
    TextView tvMoneylittle;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.et_worktext)
    EditText etWorktext;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_BTNdizhi)
    TextView tvBTNdizhi;

    /**
     * Replaced by the serialized list that the work chooser returns; only its first entry is ever
     * read.
     */
    private ArrayList<AllWork.ResultBean> allList = new ArrayList<>();
    /**
     * The id of the chosen work type, set from result 100 and sent with the order; it is null
     * until that result arrives.
     */
    private String gongzhong_id;
    /**
     * The service rate as a fraction, taken from getPublicOrder. It stays 0 until a code 200
     * reply, so fees computed before then show 0.
     */
    private double shouxu;
    /**
     * The address id from result 101, sent as the order's last argument.
     */
    private String a_id;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("发布订单");
        titleright.setVisibility(View.VISIBLE);
        titleright.setText("提交");
        tvAllmoney.setText("");

        // The request starts before the watchers exist, and its reply can arrive after the user
        // has typed; totals shown before then used a rate of 0 and only update on the next edit.
        getPublicOrder();

        // The three watchers are identical. An edit in any of days, pay or people recomputes only
        // when all three fields hold text, so clearing one leaves the last totals on screen.
        etDayNUM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(etDayNUM.getText().toString()) && !StringUtils.isEmpty(etMoney.getText().toString()) && !StringUtils.isEmpty(etPeopleNUM.getText().toString())
                        ) {
                    initmonry();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(etDayNUM.getText().toString()) && !StringUtils.isEmpty(etMoney.getText().toString()) && !StringUtils.isEmpty(etPeopleNUM.getText().toString())
                        ) {
                    initmonry();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPeopleNUM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(etDayNUM.getText().toString()) && !StringUtils.isEmpty(etMoney.getText().toString()) && !StringUtils.isEmpty(etPeopleNUM.getText().toString())
                        ) {
                    initmonry();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fee = rate × days × pay × people, and total = fee + days × pay × people. With rate 0.05, 2
     * days, 100 pay and 3 people: fee 30, total 630. Text that is no number yet, such as a lone
     * "." while the pay is typed, leaves the old totals on screen.
     */
    private void initmonry() {
        Double days, pay, people;
        try {
            days = Double.valueOf(etDayNUM.getText().toString());
            pay = Double.valueOf(etMoney.getText().toString());
            people = Double.valueOf(etPeopleNUM.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        String fee = doubleToString(shouxu * days * pay * people);
        tvMoneylittle.setText(fee + "元");
        // The fee is parsed back from the string that was displayed, so the total is built from
        // the fee as shown rather than from the raw product.
        Double roundedFee = Double.valueOf(fee);
        Double wages = days * pay * people;

        String total = doubleToString(roundedFee + wages);
        tvAllmoney.setText(total + "元");

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.ll_yonggong, R.id.tv_BTNdizhi, R.id.toolbar_titleright, R.id.ll_daytime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yonggong:

                // Stores "0" in AppApplication.spImp before the chooser starts; the chooser's
                // reply comes back in onActivityResult under 100.
                AppApplication.spImp.setGongzhong("0");
                readyGoForResult(ChooseWorkActivity.class, 100);

                break;
            case R.id.toolbar_titleright:
                if (StringUtils.isEmpty(etName.getText().toString())
                        || StringUtils.isEmpty(etYonggong.getText().toString())
                        || StringUtils.isEmpty(etPeopleNUM.getText().toString())
                        || StringUtils.isEmpty(etDayNUM.getText().toString())
                        || StringUtils.isEmpty(etDaytime.getText().toString())
                        || StringUtils.isEmpty(etMoney.getText().toString())
                        || StringUtils.isEmpty(etWorktext.getText().toString())

                        ) {
                    showShortToast("请填写全部信息");
                } else {
                    getAddOrder();
                }

                break;
            case R.id.tv_BTNdizhi:
                Bundle bundle = new Bundle();
                // Request 101 routes the address screen's reply to onActivityResult.
                bundle.putString("key", "key");
                readyGoForResult(MyPlaceActivty.class, 101, bundle);
                break;
            case R.id.ll_daytime:
                // The picked date and time are written into etDaytime only when the popup's button
                // is pressed.
                showPopDateTime(etDaytime);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply that carries data is read, whatever its result code. Only the first chosen
        // entry is used, and an empty list throws IndexOutOfBoundsException at get(0).
        if (requestCode == 100 && data != null) {

            allList = (ArrayList<AllWork.ResultBean>) data.getSerializableExtra("allList");
            etYonggong.setText(allList.get(0).getName());
            gongzhong_id = allList.get(0).getId();
        }
        // The address screen returns the address text under "key" and its id under "id".
        if (requestCode == 101 && data != null) {
            tvDizhi.setText(data.getStringExtra("key"));
            a_id = data.getStringExtra("id");
        }
    }

    private void getPublicOrder() {
        Api.getDefault()
                .getPublicOrder(
                        AppApplication.spImp.getUser_id()
                )
                .compose(RxSchedulers.<PublicOrder>io_main())
                .subscribe(new RxSubscriber<PublicOrder>(this, true) {
                    @Override
                    protected void _onNext(PublicOrder publicOrder) {
                        // Any other code leaves shouxu at 0 and shows no message.
                        if (Integer.parseInt(publicOrder.getCode()) == 200) {
                            shouxu = publicOrder.getService_percent();
                            // The hint shows the fraction times 100 in Java's default double text,
                            // so a rate of 0.5 reads 50.0%.
                            tvMoneylittle.setHint("手续费为" + publicOrder.getService_percent() * 100 + "%");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);

                    }
                });
    }


    private void getAddOrder() {
        // The fields are sent as their raw text, so the money sent is etMoney's own text and not
        // the computed total. gongzhong_id and a_id are whatever the two choosers last returned.
        Api.getDefault()
                .getAddOrder(
                        AppApplication.spImp.getUser_id(),
                        etName.getText().toString(),
                        gongzhong_id,
                        etPeopleNUM.getText().toString(),
                        etDaytime.getText().toString(),
                        etDayNUM.getText().toString(),
                        etMoney.getText().toString(),
                        etWorktext.getText().toString(),
                        a_id
                )
                .compose(RxSchedulers.<AddOrder>io_main())
                .subscribe(new RxSubscriber<AddOrder>(this, true) {
                    @Override
                    protected void _onNext(AddOrder addOrder) {
                        if (Integer.parseInt(addOrder.getCode()) == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_sn", addOrder.getOrder_sn());
                            // The money passed on is the total label's text, including the "元"
                            // suffix that initmonry adds, or empty if no total was ever computed.
                            bundle.putString("money", tvAllmoney.getText().toString());
                            bundle.putString("name", etName.getText().toString());
                            bundle.putString("time", etDaytime.getText().toString());
                            bundle.putString("dizhi", tvDizhi.getText().toString());
                            readyGo(ReleasePaymentActivity.class, bundle);
                        } else {
                            showShortToast(addOrder.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);

                    }
                });
    }

    /**************
     * 日期区域
     **************/
    private PopupWindow window;
    private DatePicker dp_datepicker;
    private TimePicker tp_timepicker;
    private TextView tv_date, tv_time;
    private Button btn_button;
    private int year, month, day, hour, minute;
    /**
     * The date and time parts of the text written to the target view; showDate and showTime keep
     * them in step with the pickers.
     */
    private String Dstr, Tstr;

    /**
     * Each call builds a new popup and overwrites window and the picker fields. The save button
     * reads Dstr and Tstr when it is clicked, so it writes the last values the pickers reported.
     */
    public void showPopDateTime(TextView tv) {

        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_datepicker, null);

        window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明黑色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        window.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        window.showAtLocation(tv, Gravity.BOTTOM, 0, 0);

        dp_datepicker = (DatePicker) contentView.findViewById(R.id.dp_datepicker);
        tp_timepicker = (TimePicker) contentView.findViewById(R.id.tp_timepicker);
        tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        btn_button = (Button) contentView.findViewById(R.id.btn_button);
        //阻止DatePicker的子控件获取焦点
        dp_datepicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        //不显示DatePicker的日历视图
        dp_datepicker.setCalendarViewShown(false);
        //阻止TimePicker的子控件获取焦点
        tp_timepicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        //调用方法，将时间全部变为24小时制
        tp_timepicker.setIs24HourView(true);
        //获取日历实例
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        //获取当前日历对象
        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.MONTH, c1.get(Calendar.MONTH));
        dp_datepicker.setMinDate(c1.getTimeInMillis());//设置 DatePicker显示当前时间之后的时间
        Calendar c2 = Calendar.getInstance();
        // Calendar is lenient, so adding 3 past December rolls into the next year: month index 10
        // plus 3 gives 13, which becomes index 1 of the following year.
        c2.set(Calendar.MONTH, c1.get(Calendar.MONTH) + 3);
        dp_datepicker.setMaxDate(c2.getTimeInMillis());
        Calendar now = Calendar.getInstance();
        // This first init sets the shown date without a listener; the second init below sets the
        // same date again and adds the listener.
        dp_datepicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);

        Dstr = year + "-" + month + "1-" + day + "  ";
        Tstr = hour + ":" + minute;

        // Calendar months count from 0, hence month + 1. showDate also rewrites Dstr, so the saved
        // text uses this 1-based month.
        showDate(year, month + 1, day);
        showTime(hour, minute);

        // 监听日期的改变
        dp_datepicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                showDate(year, monthOfYear + 1, dayOfMonth);
            }
        });
        //监听时间的改变
        tp_timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                showTime(hourOfDay, minute);
            }
        });
        //选择时间后点击保存
        btn_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is clicked, so the latest picker changes are
                // the ones saved.
                tv.setText(Dstr + Tstr);
                window.dismiss();
            }
        });
    }

    /**
     * 设置日期
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     */
    private void showDate(int year, int month, int day) {
        // Two trailing spaces separate the date from the time in the saved text. Numbers are not
        // zero-padded, so month 3 and day 7 give "-3-7  ".
        Dstr = year + "-" + month + "-" + day + "  ";
        tv_date.setText(year + "年" + month + "月" + day + "日");
    }

    /**
     * 设置时间
     *
     * @param hour   小时
     * @param minute 分钟
     */
    private void showTime(int hour, int minute) {
        // No padding is added: hour 9 and minute 5 give "9:5".
        Tstr = hour + ":" + minute;
        tv_time.setText(hour + "时" + minute + "分");
    }

    /**
     * 获取当前时间
     *
     * @return 格式化后的当前时间字符串
     */
    public String DateTimeNow() {
        // Unlike the popup's text, this pattern zero-pads every field and uses the 24-hour hour.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");// HH特指24时制
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));// 获取当前系统时间
    }

    /**
     * 字符串转整型
     *
     * @param str 字符串
     * @return 整型
     */
    public int stringToInt(String str) {
        // Drops the first dot and parses what remains, so "12.50" becomes "1250" and returns 1250.
        // A string with no dot makes substring(0, -1) throw StringIndexOutOfBoundsException, and a
        // second dot makes parseInt throw NumberFormatException.
        String result = str.substring(0, str.indexOf("."));
        result = result + str.substring(str.indexOf(".") + 1);
        return Integer.parseInt(result);
    }

    /**
     * Does nothing; a toolbar tap reaches it through the binding right after onViewClicked(View)
     * has handled the submit.
     */
    @OnClick(R.id.toolbar_titleright)
    public void onViewClicked() {

    }
}
