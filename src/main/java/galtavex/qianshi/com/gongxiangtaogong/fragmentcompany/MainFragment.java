/*
 * Home screen that shows the stored address in a city label and hosts four tabbed list pages in a
 * ViewPager tied to a sliding tab strip. The address label is filled when the view is created and
 * again on every resume. Taps on the invite button, the search box and the city row each open
 * another activity through readyGo.
 */
package galtavex.qianshi.com.gongxiangtaogong.fragmentcompany;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xusangbo.basemoudle.base.BaseFragmentStateAdapter;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.activity.ChoiceWorkListActivity;
import galtavex.qianshi.com.gongxiangtaogong.activity.MyPlaceActivty;
import galtavex.qianshi.com.gongxiangtaogong.activity.SerachActivity;
import galtavex.qianshi.com.gongxiangtaogong.fragment.MainViewPagerFragment2;
import galtavex.qianshi.com.gongxiangtaogong.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragment extends BaseFragment2 implements View.OnClickListener{
    private Button btn_yijianyaoqing;
    private LinearLayout ll_city;
    private TextView tv_city;
    private EditText et_search;
    private SlidingTabLayout tablayout;
    private ViewPager vpNew;
    private View rootView;
    private BaseFragmentStateAdapter fragmentAdapter;
    /**
     * Public static flag that the invite button sets to 1 just before opening the work list, so
     * code outside this fragment can read it.
     */
    public static int yaoqing;

    /**
     * Titles in page order: initViewPager builds pages with key 0 to 3, so the first title labels
     * the page with key 0 and the last labels key 3.
     */
    private final String[] mTitles = {
            "时间倒序", "好评优先", "成单最高", "距离最近"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_main2,container,false);
        initView();
        // An empty stored address falls back to a prompt text asking the user to choose one.
        if(!StringUtils.isEmpty(AppApplication.spImp.getDizhi())){
            tv_city.setText(AppApplication.spImp.getDizhi());
        }else{
            tv_city.setText("请选择地址");
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated here so that an address stored while another activity was in front, such as the
        // place screen opened from ll_city, shows when this fragment resumes.
        if(!StringUtils.isEmpty(AppApplication.spImp.getDizhi())){
            tv_city.setText(AppApplication.spImp.getDizhi());
        }else{
            tv_city.setText("请选择地址");
        }
    }

    private void initView() {
        btn_yijianyaoqing = rootView.findViewById(R.id.btn_yijianyaoqing);
        ll_city = rootView.findViewById(R.id.ll_city);
        tv_city = rootView.findViewById(R.id.tv_city);
        et_search = rootView.findViewById(R.id.et_search);
        tablayout = rootView.findViewById(R.id.tablayout);
        vpNew = rootView.findViewById(R.id.vp_new);
        // Not focusable, so a tap fires onClick and opens the search screen instead of bringing up
        // the keyboard.
        et_search.setFocusable(false);
        btn_yijianyaoqing.setOnClickListener(this);
        et_search.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        // Must run after vpNew and tablayout are looked up above, because it uses both.
        initViewPager();
    }

    public void initViewPager(){

        // 每个标签一页，用 "key" 传入页序号
        List<Fragment> list=new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MainViewPagerFragment2 fragment = new MainViewPagerFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("key", i);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        fragmentAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), list, Arrays.asList(mTitles));

        vpNew.setAdapter(fragmentAdapter);

        // The adapter is set on vpNew first because the tab strip takes its pages and titles from
        // it.
        tablayout.setViewPager(vpNew);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yijianyaoqing:
              yaoqing=1;
                readyGo(ChoiceWorkListActivity.class);
                break;
            case R.id.et_search:
                readyGo(SerachActivity.class);
                break;
            case R.id.ll_city:
                readyGo(MyPlaceActivty.class);
                break;
            default:
                break;
        }
    }
}
