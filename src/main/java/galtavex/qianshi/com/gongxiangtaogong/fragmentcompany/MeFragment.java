/*
 * Profile screen that fetches the user's profile on every resume. It fills the name, order count,
 * star rating, review status and avatar, and saves the status and invoice total into the shared
 * preference store. Taps on the rows open other activities, and the logout button clears stored
 * data and returns to login. The share row opens a bottom menu whose moments share, once
 * completed, requests a share reward and shows it in a red-packet dialog. The invoice row is gated
 * on the saved invoice total.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;
import com.xusangbo.basemoudle.baserx.RxManager;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChangePasswordActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.LoginActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MoneyActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.PersonActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.SettingActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.InvoiceActivity;
import galtavex.qianshi.com.gongxiangtaogong.activitycompany.MyCollectionActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.Person;
import galtavex.qianshi.com.gongxiangtaogong.bean.ShareRed;
import galtavex.qianshi.com.gongxiangtaogong.dialog.HongbaoDialog;
import galtavex.qianshi.com.gongxiangtaogong.utils.GlideCircleTransform;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;
import galtavex.qianshi.com.gongxiangtaogong.utils.showShareUtils;

import java.util.HashMap;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

public class MeFragment extends BaseFragment2 implements View.OnClickListener {

    protected View rootView;
    private ImageView iv_head;
    private TextView tv_name;
    private LinearLayout ll_mymoney;
    private LinearLayout ll_myorder;
    private LinearLayout ll_shoucang;
    private LinearLayout ll_dizhi;
    private LinearLayout ll_usersafe;
    private LinearLayout ll_setting;
    private Button bt_login;
    private LinearLayout ll_kefu;
    private LinearLayout ll_share;
    private TextView tv_count;
    private RatingStarView rs_xing;
    private TextView tv_star;
    /**
     * Holds the builder for the reward dialog last made by getShareRed; each successful reward
     * replaces it.
     */
    HongbaoDialog.Builder hongbaodialog;
    private LinearLayout ll_fenxiang;
    private LinearLayout ll_fapiao;
    private TextView tv_shenhe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me2, container, false);
        initTitle();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on each resume, not only at creation, so changes made while another activity was
        // in front appear on return.
        getPersonData();
    }

    private void getPersonData() {

        // The request is keyed by the stored user id and composed with the io_main scheduler
        // transform before subscribing. A result arrives in _onNext, and a failure arrives in
        // _onError as a message.
        Api.getDefault().getPersonData(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<Person>io_main())
                .subscribe(new RxSubscriber<Person>(getContext(), false) {
                    @Override
                    protected void _onNext(Person person) {
                        // The code is compared as a string; any value other than "200" only toasts
                        // the server message and leaves the views unchanged.
                        if (person.getCode().equals("200")) {
                            // With an empty name only a hint text is set: status, invoice total,
                            // order count and stars are neither saved nor shown in that case. The
                            // avatar below still loads.
                            if(StringUtils.isEmpty(person.getResult().getName())){
                                tv_name.setText("点击头像编写个人信息");
                            }else{
                                // The invoice total saved here is what the ll_fapiao click later
                                // compares against "0.00".
                                AppApplication.spImp.setShenhe(person.getResult().getStatus().toString());
                                AppApplication.spImp.setFapiao(person.getResult().getTotal_service());
                                tv_name.setText(""+person.getResult().getName());
                                tv_count.setText("成单数："+person.getResult().getOrder_count());
                                rs_xing.setRating(person.getResult().getStar());
                                tv_star.setText(""+person.getResult().getStar());
                                tv_shenhe.setText(person.getResult().getStatus());
                            }
                            // Loads the server avatar into iv_head and falls back to a drawable if
                            // loading fails. Unlike the placeholder set in initTitle, this request
                            // applies no circle transform.
                            Glide.with(MeFragment.this.getActivity()).load(person.getResult().getHead()).error(R.drawable.me_head).into(iv_head);
                        } else {
                            MeFragment.this.showShortToast(person.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        MeFragment.this.showShortToast(message);
                    }
                });



    }

    private void initTitle() {
        tv_shenhe = rootView.findViewById(R.id.tv_shenhe);
        ll_fenxiang = rootView.findViewById(R.id.ll_fenxiang);
        iv_head = rootView.findViewById(R.id.iv_head);
        tv_name = rootView.findViewById(R.id.tv_name);
        ll_mymoney = rootView.findViewById(R.id.ll_mymoney);
        ll_shoucang = rootView.findViewById(R.id.ll_shoucang);
        ll_dizhi = rootView.findViewById(R.id.ll_dizhi);
        ll_usersafe = rootView.findViewById(R.id.ll_usersafe);
        bt_login = rootView.findViewById(R.id.bt_login);
        ll_kefu = rootView.findViewById(R.id.ll_kefu);
        ll_share = rootView.findViewById(R.id.ll_share);
        ll_setting = rootView.findViewById(R.id.ll_setting);
        ll_myorder = rootView.findViewById(R.id.ll_myorder);
        tv_count = rootView.findViewById(R.id.tv_count);
        rs_xing = rootView.findViewById(R.id.rs_xing);
        tv_star = rootView.findViewById(R.id.tv_star);
        ll_fapiao = rootView.findViewById(R.id.ll_fapiao);
        ll_fapiao.setOnClickListener(this);
        ll_myorder.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        ll_mymoney.setOnClickListener(this);
        ll_shoucang.setOnClickListener(this);
        ll_dizhi.setOnClickListener(this);
        ll_usersafe.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        ll_fenxiang.setOnClickListener(this);
        // Shows a circular default avatar until getPersonData replaces it with the server image.
        Glide.with(getContext())
                .load(R.mipmap.me_head)
                .transform(new GlideCircleTransform(getContext()))
                .into(iv_head);

    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出登录
            case R.id.bt_login:
                // Posts event "login" with value 2 through RxManager, then clears every stored
                // preference and opens login. The host activity is finished so that going back
                // does not return to this screen.
                RxManager rxManager = new RxManager();
                rxManager.post("login",2);
                PreferencesUtils.clearAll(getContext());
                readyGo(LoginActivity.class);
                getActivity().finish();
                break;
            case R.id.iv_head:
                readyGo(PersonActivity.class);

                break;
            case R.id.ll_mymoney:
                readyGo(MoneyActivity.class);

                break;
            case R.id.ll_shoucang:
                readyGo(MyCollectionActivity.class);
                break;
            case R.id.ll_dizhi:
            readyGo(MyPlaceActivty.class);
                break;
            case R.id.ll_usersafe:
                readyGo(ChangePasswordActivity.class);

                break;
            case R.id.ll_setting:
                readyGo(SettingActivity.class);
                break;
            case R.id.ll_kefu:
                callPhone("10000000000");
                break;
            case R.id.ll_fenxiang:
                // Opens a horizontal bottom sheet (orientation 0) built from the share menu. Only
                // the moments item is handled, so tapping any other item does nothing here.
                new BottomDialog(getContext())
                        .title("分享到")
                        .orientation(0)
                        .inflateMenu(R.menu.menu_share,new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                if(item.getId()==R.id.moments){
                                    showShareUtils.showShareWeiFriends(getContext(),"http://sj.qq.com/myapp/detail.htm?apkName=galtavex.qianshi.com.gongxiangtaogong", "我正在用哈包公找活，你也下载一起找活吧", "请在浏览器中打开并下载", new PlatformActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            // The reward is requested only after a completed
                                            // share. onError and onCancel are empty, so a failed
                                            // or cancelled share shows no feedback.
                                            getShareRed();

                                        }

                                        @Override
                                        public void onError(Platform platform, int i, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {

                                        }
                                    });
                                }

                            }
                        })
                        .show();
                break;
            case R.id.ll_fapiao:
                // This is an exact string comparison, so only the text "0.00" blocks with a toast;
                // a zero stored as "0" still opens the invoice screen. The value comes from the
                // last profile fetch that had a non-empty name.
                if(AppApplication.spImp.getFapiao().equals("0.00")){
                    showShortToast("发票额度不足");
                }else{
                    readyGo(InvoiceActivity.class);
                }
                break;
        }
    }

    /**
     * 分享后得拆红包
     */
    private void getShareRed() {
        Api.getDefault().getShareRed(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<ShareRed>io_main())
                .subscribe(new RxSubscriber<ShareRed>(getContext(),true) {
                    @Override
                    protected void _onNext(ShareRed bean) {
                        // Here the code is parsed as an int, so "200" passes. A non-numeric code
                        // would throw NumberFormatException instead of reaching either branch.
                        if(Integer.parseInt(bean.getCode())==200){
                            showShortToast(bean.getMessage());
                            // The server message is toasted first, then the dialog builder
                            // receives the reward id and amount from the result.
                            hongbaodialog = new HongbaoDialog.Builder(getContext(),bean.getResult().getId(),bean.getResult().getRed_money());
                            hongbaodialog.create().show();
                        }else{
                            showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });

    }

    /**
     * 打电话
     */
    public void callPhone(String phone){
                // Builds the same intent as diallPhone in the base class: ACTION_DIAL with a
                // "tel:" URI, which opens the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);

    }

}
