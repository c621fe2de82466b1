/*
 * Binds worker home-page order entries to rows: title, star rating in both widget and text, area
 * plus address, work type, distance in metres, start time, order count, head image and daily pay
 * per time unit. Which of address and distance are visible depends on the stored user type, and
 * clicks on the invite button go to the adapter's child click listener.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainData;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

/**
 * Desc:工人首页 列表 数据
 */

public class MainViewPagerAdaper extends BaseQuickAdapter<MainData.OrdersBean, BaseViewHolder> {


    public MainViewPagerAdaper(@LayoutRes int layoutResId, @Nullable List<MainData.OrdersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainData.OrdersBean item) {
        RatingStarView ratingStarView = helper.getView(R.id.rs_xing);
        helper.setText(R.id.tv_name, item.getOrder_title());

        ratingStarView.setRating(item.getStar());

        helper.addOnClickListener(R.id.btn_fasongyaoqing);

        helper.setText(R.id.tv_dizhi, item.getArea() + item.getAddress());

        // 用户类型为 2 时隐藏地址
        if (AppApplication.spImp.getUser_type().equals("2")) {

            helper.setVisible(R.id.tv_dizhi, false);
        }

        TextView tv_gongzhong1 = helper.getView(R.id.tv_gongzhong1);
        tv_gongzhong1.setText(item.getWork_type());

        // 仅用户类型为 1 时显示距离
        if (AppApplication.spImp.getUser_type().equals("1")) {
            // Distance visibility is set in both branches, so a recycled row always matches the
            // current user type.
            helper.setVisible(R.id.tv_juli, true);
        } else {
            helper.setVisible(R.id.tv_juli, false);
        }

        // Distance gets a 米 (metres) suffix, so 350 becomes "350米"; the text is set even when the
        // view is hidden.
        helper.setText(R.id.tv_juli, String.valueOf(item.getDistance()) + "米");
        helper.setText(R.id.tv_time, item.getStart_time());
        helper.setText(R.id.tv_fenshu, item.getStar() + "");
        helper.setText(R.id.tv_chengdanNUM, item.getOrder_count());
        RoundImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHead()).into(iv_head);
        helper.setText(R.id.tv_money, item.getMoney_day() + "/" + item.getTime_unit());
    }
}
