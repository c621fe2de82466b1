/*
 * Fills one list row per MainCompany.UsersBean each time BaseQuickAdapter calls convert for a
 * position. Each row shows an avatar, gender icon, distance, collect state, name, counts, score,
 * address, rating bar and up to five work-type labels. Rows are recycled, so every view whose look
 * depends on the item is set on each call: the labels are hidden first and then reshown. Taps on
 * the invite button and the collect icon are only registered here. The host receives them through
 * the adapter's child click listener, together with the row position.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.MainCompany;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

public class MainViewPagerAdaper2 extends BaseQuickAdapter<MainCompany.UsersBean, BaseViewHolder> {
    public MainViewPagerAdaper2(@LayoutRes int layoutResId, @Nullable List<MainCompany.UsersBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MainCompany.UsersBean item) {
        RoundImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        ImageView iv_shoucang = helper.getView(R.id.iv_shoucang);
        TextView tv_gongzhong1 = helper.getView(R.id.tv_gongzhong1);
        TextView tv_gongzhong2 = helper.getView(R.id.tv_gongzhong2);
        TextView tv_gongzhong3 = helper.getView(R.id.tv_gongzhong3);
        TextView tv_gongzhong4 = helper.getView(R.id.tv_gongzhong4);
        TextView tv_gongzhong5 = helper.getView(R.id.tv_gongzhong5);
        RatingStarView rs_xing = helper.getView(R.id.rs_xing);
        Button btn_fasongyaoqing = helper.getView(R.id.btn_fasongyaoqing);

        // If the head address cannot be loaded, Glide shows morentouxiang in the round avatar.
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.morentouxiang).into(iv_head);
        // Only the exact text "男" picks six_man; any other text, empty included, picks six_woman.
        // The gender must be non-null because equals is called on it.
        if (item.getGender().equals("男")) {
            iv_sex.setImageResource(R.mipmap.six_man);
        } else {
            iv_sex.setImageResource(R.mipmap.six_woman);
        }
        // The distance is joined to 米 as text, so 350 shows as "350米".
        helper.setText(R.id.tv_juli, item.getDistance() + "米");
        // 0 means not collected; any other value, for example 1, shows the collected icon.
        if (item.getIs_collect()==0){
            iv_shoucang.setImageResource(R.mipmap.collection_no);
        }else {
            iv_shoucang.setImageResource(R.mipmap.collection_yes);
        }
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_shoucangNUM,item.getCollect_count());
        helper.setText(R.id.tv_fenshu, String.valueOf(item.getStar()));
        helper.setText(R.id.tv_chengdanNUM,item.getOrder_count());
        // Area and address are joined with no separator, so area "X" and address "Y" show as "XY".
        helper.setText(R.id.tv_dizhi,item.getArea()+item.getAddress());

        // All five labels are hidden first, so a recycled row that earlier held more work types
        // does not keep the extra labels.
        tv_gongzhong1.setVisibility(View.GONE);
        tv_gongzhong2.setVisibility(View.GONE);
        tv_gongzhong3.setVisibility(View.GONE);
        tv_gongzhong4.setVisibility(View.GONE);
        tv_gongzhong5.setVisibility(View.GONE);

        // The list size decides how many labels, counting from the first, are shown, and each gets
        // the name at the same index. With 3 types, labels 1 to 3 get indexes 0 to 2, and labels 4
        // and 5 stay hidden from the reset. Sizes 0 or above 5 match no case, so every label stays
        // hidden; the list itself must be non-null.
        switch (item.getWork_type().size()) {
            case 1:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1,item.getWork_type().get(0).getType_name());
                break;
            case 2:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1,item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2,item.getWork_type().get(1).getType_name());
                break;
            case 3:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1,item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2,item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3,item.getWork_type().get(2).getType_name());
                break;
            case 4:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                tv_gongzhong4.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1,item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2,item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3,item.getWork_type().get(2).getType_name());
                helper.setText(R.id.tv_gongzhong4,item.getWork_type().get(3).getType_name());

                break;
            case 5:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                tv_gongzhong4.setVisibility(View.VISIBLE);
                tv_gongzhong5.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1,item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2,item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3,item.getWork_type().get(2).getType_name());
                helper.setText(R.id.tv_gongzhong4,item.getWork_type().get(3).getType_name());
                helper.setText(R.id.tv_gongzhong5,item.getWork_type().get(4).getType_name());
                break;
        }

        // The bar takes the same star value that tv_fenshu shows as text.
        rs_xing.setRating(item.getStar());

        helper.setText(R.id.tv_name,item.getName());

        // Registering these ids lets the host's item-child click listener tell the invite button
        // from the collect icon by view id.
        helper.addOnClickListener(R.id.btn_fasongyaoqing);
        helper.addOnClickListener(R.id.iv_shoucang);
    }
}
