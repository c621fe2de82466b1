/*
 * Shows the incoming-payment details screen: it only supplies its layout and sets the title to
 * "进账详情"; it reads no extras and makes no requests.
 */
package galtavex.qianshi.com.gongxiangtaogong.activity;

import android.os.Bundle;

import com.xusangbo.basemoudle.base.BaseActivity;

import galtavex.qianshi.com.gongxiangtaogong.R;

public class MoneyMore1Activity extends BaseActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_moenymore1;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title.setText("进账详情");
    }
}
