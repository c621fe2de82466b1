/*
 * Runs the signed-in user's profile screen. getPersonData loads the profile from the API and fills
 * the name, order count, star rating, status, head image and work switch; it runs from initView
 * and again on every onResume. Taps on the rows open other activities, open the dialer, log out,
 * or show a share menu. A completed share then calls getShareRed, which can show a red-packet
 * dialog. The fragment is the switch's own listener. Every time code sets the switch, it first
 * detaches the listener and then calls initPresenter to attach it again, so only a user's flip
 * sends a work-status request.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.idlestar.ratingstar.RatingStarView;
import com.suke.widget.SwitchButton;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.baserx.RxManager;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;
import com.xusangbo.basemoudle.utils.PreferencesUtils;
import com.xusangbo.basemoudle.view.CircleImageView;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChangePasswordActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.LoginActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MoneyActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyOrderListActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.PersonActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.IsWork;
import galtavex.qianshi.com.gongxiangtaogong.bean.Person;
import galtavex.qianshi.com.gongxiangtaogong.bean.ShareRed;
import galtavex.qianshi.com.gongxiangtaogong.dialog.HongbaoDialog;
import galtavex.qianshi.com.gongxiangtaogong.utils.DialogUtil;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;
import galtavex.qianshi.com.gongxiangtaogong.utils.showShareUtils;

import java.util.HashMap;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

/**
 * Implements the switch listener itself, so initPresenter can pass this and other code can pass
 * null to mute it.
 */
public class MeFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_shenhe)
    TextView tv_shenhe;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rs_xing)
    RatingStarView rs_xing;
    /**
     * Work-status switch. Its checked state comes from the server in both getPersonData and
     * onCheckedChanged.
     */
    @BindView(R.id.sw_startwork)
    SwitchButton swStartwork;
    @BindView(R.id.ll_mymoney)
    LinearLayout llMymoney;
    @BindView(R.id.ll_usersafe)
    LinearLayout llUsersafe;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_myorder)
    LinearLayout ll_myorder;
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.clear_all)
    LinearLayout clear_all;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {
        // This is the only place the switch listener is attached. Other methods call it again to
        // re-arm the listener after they change the switch without firing a request.
        swStartwork.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again each time the fragment resumes, so the screen shows data that
        // changed while it was hidden.
        getPersonData();
    }

    @Override
    protected void initView() {
        getPersonData();
    }

    @OnClick({R.id.iv_head, R.id.bt_login, R.id.ll_mymoney, R.id.ll_dizhi, R.id.ll_usersafe, R.id.ll_kefu, R.id.ll_myorder, R.id.ll_fenxiang, R.id.clear_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Posts the "login" event with value 2 on the Rx bus before anything is cleared,
                // so subscribers can react while stored data still exists.
                RxManager rxManager = new RxManager();
                rxManager.post("login", 2);
                // Clears every stored preference, then opens LoginActivity and finishes the host
                // activity, so Back cannot return to this screen.
                PreferencesUtils.clearAll(getContext());
                readyGo(LoginActivity.class);
                getActivity().finish();
                break;
            case R.id.iv_head://进入个人信息
                readyGo(PersonActivity.class);
                break;
            case R.id.clear_all://清除缓存
                // The confirm handler only shows a toast, and the cancel handler does nothing.
                DialogUtil.showConfirm(getContext(), "是否清除缓存?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showShortToast("清除成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                break;
            case R.id.ll_mymoney://进入我的金额
                readyGo(MoneyActivity.class);
                break;
            case R.id.ll_usersafe://改密码
                readyGo(ChangePasswordActivity.class);
                break;
            case R.id.ll_kefu://联系客服
                // callPhone uses ACTION_DIAL, which opens the dialer with the number filled in
                // rather than placing the call.
                callPhone("10000000000");
                break;
            case R.id.ll_myorder://进入我的订单列表
                Intent intent = new Intent();
                intent.setClass(getContext(), MyOrderListActivity.class);
                // Passes the string "2" under the key "order" for MyOrderListActivity to read.
                intent.putExtra("order", "2");
                startActivity(intent);
                break;
            case R.id.ll_dizhi:
                readyGo(MyPlaceActivty.class);
                break;
            case R.id.ll_fenxiang://弹出菜单
                new BottomDialog(getContext())
                        .title("分享到")
                        .orientation(0)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                // Handle the click event of the menu item.
                                if (item.getId() == R.id.moments) {
                                    showShareUtils.showShareWeiFriends(getContext(), "http://sj.qq.com/myapp/detail.htm?apkName=galtavex.qianshi.com.gongxiangtaogong",
                                            "我正在用哈包公找活，你也下载一起找活吧", "请在浏览器中打开并下载", new PlatformActionListener() {
                                                @Override
                                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                    // Only a completed share asks the server for a red
                                                    // packet. An error or a cancel does nothing.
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
            default:
                break;
        }
    }

    /**
     * Fires when the user flips the switch, sending 1 for on and 0 for off. On code 200 the switch
     * is set from the server's is_work ("0" means off, anything else on), with the listener
     * detached so that setting it sends no further request.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
        // Sends the new state as a string: flipping on sends "1" and flipping off sends "0".
        Api.getDefault().getIsWork(AppApplication.spImp.getUser_id(), String.valueOf(isChecked ? 1 : 0))
                .compose(RxSchedulers. <IsWork>io_main())
                .subscribe(new RxSubscriber<IsWork>(getContext(), false) {
                    @Override
                    protected void _onNext(IsWork isWork) {
                        // Compares the code as the string "200".
                        if (isWork.getCode().equals("200")) {
                            swStartwork.setOnCheckedChangeListener(null);
                            if (isWork.getIs_work().equals("0")) {
                                swStartwork.setChecked(false);
                            } else {
                                swStartwork.setChecked(true);
                            }
                            initPresenter();
                        } else {
                            // On a non-200 reply the switch is flipped back with the listener
                            // detached, which undoes the user's change without sending another
                            // request. initPresenter then re-arms the listener.
                            if (isChecked) {
                                swStartwork.setOnCheckedChangeListener(null);
                                swStartwork.toggle(true, false);
                            } else {
                                swStartwork.setOnCheckedChangeListener(null);
                                swStartwork.toggle(false, true);
                            }
                            initPresenter();
                        }
                        // Shows the server's message whether the request succeeded or not.
                        showShortToast(isWork.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });

    }

    /**
     * Loads the profile for the stored user id and fills the header views. It sets the switch only
     * when a name is present.
     */
    private void getPersonData() {
        Api.getDefault().getPersonData(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers. <Person>io_main())
                .subscribe(new RxSubscriber<Person>(getContext(), false) {
                    @Override
                    protected void _onNext(Person person) {
                        if (person.getCode().equals("200")) {
                            // When the name is empty, it shows a prompt to complete the profile
                            // and leaves count, rating, status and switch unchanged. The head
                            // image below is still loaded.
                            if (StringUtils.isEmpty(person.getResult().getName())) {
                                tv_name.setText("点击头像完善个人信息");
                            } else {
                                tv_name.setText("" + person.getResult().getName());
                                tv_count.setText("成单数：" + person.getResult().getOrder_count());
                                rs_xing.setRating(person.getResult().getStar());
                                tv_star.setText("" + person.getResult().getStar());
                                tv_shenhe.setText(person.getResult().getStatus());
                                //加个监听  必须灌在下面
                                swStartwork.setOnCheckedChangeListener(null);
                                // Parses is_work as an int: "1" turns the switch on, and any other
                                // number, such as "2", turns it off.
                                if (Integer.parseInt(person.getResult().getIs_work()) == 1) {
                                    swStartwork.setChecked(true);
                                } else {
                                    swStartwork.setChecked(false);
                                }
                                initPresenter();
                            }
                            // Loads the head URL into the round image, and shows
                            // R.drawable.me_head if the load fails.
                            Glide.with(getActivity()).load(person.getResult().getHead()).error(R.drawable.me_head).into(ivHead);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }

    /**
     * 拨打电话（打开拨号界面）
     *
     * @param number 电话号码
     */
    public void callPhone(String number) {
        // Builds a "tel:" URI: for example, "123" becomes "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 分享成功后请求后台是否有红包，有则弹出红包dialog
     */
    HongbaoDialog.Builder hongbaodialog;

    private void getShareRed() {
        Api.getDefault().getShareRed(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<ShareRed>io_main())
                .subscribe(new RxSubscriber<ShareRed>(getContext(), true) {
                    @Override
                    protected void _onNext(ShareRed shareRed) {
                        // Parses the code as an int. On 200 it shows the message, then builds the
                        // dialog from the result's id and red_money and shows it.
                        if (Integer.parseInt(shareRed.getCode()) == 200) {
                            showShortToast(shareRed.getMessage());
                            hongbaodialog = new HongbaoDialog.Builder(getContext(), shareRed.getResult().getId(), shareRed.getResult().getRed_money());
                            hongbaodialog.create().show();
                        } else {
                            showShortToast(shareRed.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        showShortToast(message);
                    }
                });
    }
}
