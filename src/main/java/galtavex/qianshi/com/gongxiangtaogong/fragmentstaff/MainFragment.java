/*
 * Builds the staff home screen: a four-tab pager of MainViewPagerFragment pages, a city label, a
 * search field and a one-tap sign-up button. The view fields are filled by
 * MainFragment_ViewBinding, and initView wires the clicks, builds the pager and shows the stored
 * address or a placeholder; onResume shows it again. onClick opens the place or search screen, or
 * sends the sign-up request for the stored user and shows the server's message.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentstaff;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xusangbo.basemoudle.base.BaseFragment;
import com.xusangbo.basemoudle.base.BaseFragmentStateAdapter;
import com.xusangbo.basemoudle.baserx.RxSchedulers;
import com.xusangbo.basemoudle.baserx.RxSubscriber;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.SerachActivity;
import galtavex.qianshi.com.gongxiangtaogong.api.Api;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserType;
import galtavex.qianshi.com.gongxiangtaogong.fragment.MainViewPagerFragment;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页
 */

public class MainFragment extends BaseFragment  implements View.OnClickListener{
    /**
     * The bound fields are not private because MainFragment_ViewBinding writes them directly and
     * clears them on unbind.
     */
    @BindView(R.id.vp_new)
    ViewPager vpNew;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_yijianbaoming)
    Button btn_yijianbaoming;
    private BaseFragmentStateAdapter fragmentAdapter;
    private final String[] mTitles = {
            "时间倒序", "好评优先", "成单最高", "距离最近"
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // With focus disabled the field takes no typing; a tap goes to onClick, which opens the
        // search screen.
        et_search.setFocusable(false);
        et_search.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        btn_yijianbaoming.setOnClickListener(this);
        initViewPager();
        // When StringUtils.isEmpty reports the stored address empty, the placeholder is shown
        // instead.
        if(!StringUtils.isEmpty(AppApplication.spImp.getDizhi())){
            tv_city.setText(AppApplication.spImp.getDizhi());
        }else {
            tv_city.setText("请选择地址");
        }
    }



    public  void initViewPager(){


        List<Fragment> fragments = new ArrayList<>();
        // Each page gets its index under "key", 0 to 3, in the order of mTitles, so the fourth
        // tab's page gets 3.
        for (int i = 0; i < 4; i++) {
            MainViewPagerFragment exampleFragment = new MainViewPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            exampleFragment.setArguments(bundle);
            fragments.add(exampleFragment);
        }



        // Pages are held by the child fragment manager, so they belong to this fragment.
        fragmentAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments,Arrays.asList(mTitles) );
        vpNew.setAdapter(fragmentAdapter);
        tablayout.setViewPager(vpNew);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initPresenter() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_city:
                readyGo(MyPlaceActivty.class);
                break;
            case R.id.et_search:
                readyGo(SerachActivity.class);
                break;
            case  R.id.btn_yijianbaoming:
                getOnekeySign();

                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored address each time the fragment resumes, so a value changed while
        // another screen was in front is shown on return.
        if(!StringUtils.isEmpty(AppApplication.spImp.getDizhi())){
        tv_city.setText(AppApplication.spImp.getDizhi());
        }else {
            tv_city.setText("请选择地址");
        }


    }

    private void getOnekeySign() {
        Api.getDefault().getOnekeySign(AppApplication.spImp.getUser_id())
                .compose(RxSchedulers.<UserType>io_main())
                .subscribe(new RxSubscriber<UserType>(getContext(), true) {
                    @Override
                    protected void _onNext(UserType data) {
                        // Both branches show the server message; Integer.parseInt throws
                        // NumberFormatException if the code is not a decimal integer.
                        if(Integer.parseInt(data.getCode())==200){
                            showShortToast( data.getMessage());

                        }else {
                            showShortToast( data.getMessage());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request failures show the error text in the same way.
                        showShortToast(message);
                    }
                });

    }
}
