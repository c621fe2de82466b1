/*
 * Builds each published-order card: avatar, title, signed-up count against needed headcount,
 * distance, star rating, completed-order count, start time, location, daily pay and work type. The
 * order status then sets the status label and decides whether the action button btn_yesclick is
 * shown and what it says. Its taps reach the hosting screen through the adapter's child-click
 * listener.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

public class ViewPagerAdaper extends BaseQuickAdapter<OrderList.OrdersBean, BaseViewHolder> {

    public ViewPagerAdaper(@LayoutRes int layoutResId, @Nullable List<OrderList.OrdersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.OrdersBean item) {
        //设置按钮点击事件
        helper.addOnClickListener(R.id.btn_yesclick);
        RoundImageView headimge = helper.getView(R.id.iv_head);
        Button btn_yesclick = helper.getView(R.id.btn_yesclick);
        Button btn_noclick = helper.getView(R.id.btn_noclick);
        RatingStarView rv = helper.getView(R.id.rs_xing);

        //设置数据
        Glide.with(mContext).load(item.getHead()).into(headimge);
        helper.setText(R.id.tv_name, item.getOrder_title());
        // Shows sign-ups over required people, so 3 signed of 5 needed reads "3/5人".
        helper.setText(R.id.tv_ren, item.getSign_num() + "/" + item.getUser_num() + "人");
        helper.setText(R.id.tv_juli, item.getDistance() + "米");
        rv.setRating(item.getStar());//星星个数
        helper.setText(R.id.tv_xingNUM, item.getStar() + "");
        helper.setText(R.id.tv_chengdanNUM, item.getOrder_count());
        helper.setText(R.id.tv_daytime, item.getStart_time());
        helper.setText(R.id.tv_dizhi, item.getArea() + item.getAddress());
        helper.setText(R.id.tv_money, item.getMoney_day() + "元/天");
        helper.setText(R.id.tv_gongzhong1, item.getWork_type());
        //先隐藏
        btn_yesclick.setVisibility(View.GONE);
        //再显示
        switch (item.getOrder_status()) {
            // Hiding the button first matters because rows are recycled. Status "3" and any
            // unlisted status keep the button hidden, and any unlisted status also leaves
            // btn_noclick's text untouched. A null status would throw here, since a switch on a
            // null String raises NullPointerException.
            case "1":
                btn_noclick.setText("招工中");
                btn_yesclick.setText("取消工单");
                btn_yesclick.setVisibility(View.VISIBLE);
                break;
            case "2":
                btn_noclick.setText("进行中");
                btn_yesclick.setText("工单完成");
                btn_yesclick.setVisibility(View.VISIBLE);
                break;
            case "3":
                btn_noclick.setText("已完成");
                break;
        }

    }
}
