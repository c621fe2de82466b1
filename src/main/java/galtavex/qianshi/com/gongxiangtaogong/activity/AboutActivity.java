/*
 * Screen that sets its title and shows the version name from Utils.getVersionName behind a fixed
 * label; it takes no extras and has no presenter.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.xusangbo.basemoudle.base.BaseActivity;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.utils.Utils;

/**
 * 关于我们：显示版本号。
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // title comes from the base class's toolbar lookup, so the layout has to contain
        // toolbar_title.
        title.setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + Utils.getVersionName(this));
    }
}
