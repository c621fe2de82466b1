/*
 * Fills each applicant row in a worker list: avatar, name, distance, gender icon, favourite state
 * and count, star score and rating bar, order count, address, and up to five work-type tags. Each
 * bind sets or resets every view whose state varies by item, because RecyclerView reuses rows and
 * stale icons or tags would otherwise carry over. The cancel and confirm views are registered so
 * the hosting screen gets their taps through the adapter's child-click listener.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.Baoming;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<Baoming.ResultBean, BaseViewHolder> {

    public WorkAdapter(@LayoutRes int layoutResId, @Nullable List<Baoming.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Baoming.ResultBean item) {
        //得到控件
        ImageView iv_six = helper.getView(R.id.iv_six);
        ImageView iv_collection = helper.getView(R.id.iv_collection);
        RatingStarView re_xing = helper.getView(R.id.re_xing);
        RoundImageView iv_head = helper.getView(R.id.iv_head);

        //Glide解析图片
        Glide.with(mContext).load(item.getHead()).into(iv_head);
        //设置名字
        helper.setText(R.id.tv_name, item.getName());
        // Distance is shown in metres as given, so 850 reads "850米".
        helper.setText(R.id.tv_km, item.getDistance() + "米");
        //处理性别
        String gender = item.getGender();
        // An empty or missing gender shows no icon, whatever the recycled row had; any value other
        // than "男" gets the female icon.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("男")) {
                iv_six.setBackgroundResource(R.mipmap.six_man);
            } else {
                iv_six.setBackgroundResource(R.mipmap.six_woman);
            }
        } else {
            iv_six.setBackgroundResource(0);
        }
        //处理是否收藏
        if (item.getIs_collect() == 0) {
            iv_collection.setImageResource(R.mipmap.collection_no);
        } else {
            iv_collection.setImageResource(R.mipmap.collection_yes);
        }
        helper.setText(R.id.tv_shoucang, item.getCollect_count());
        helper.setText(R.id.tv_fenshu, item.getStar() + "");
        helper.setText(R.id.tv_orderNum, item.getOrder_count());
        // The same star value feeds both the numeric label set above and this rating bar.
        re_xing.setRating(item.getStar());
        helper.setText(R.id.tv_place, item.getAddress());

        //设置值
        TextView tv_gongzhong1 = helper.getView(R.id.tv_gongzhong1);
        TextView tv_gongzhong2 = helper.getView(R.id.tv_gongzhong2);
        TextView tv_gongzhong3 = helper.getView(R.id.tv_gongzhong3);
        TextView tv_gongzhong4 = helper.getView(R.id.tv_gongzhong4);
        TextView tv_gongzhong5 = helper.getView(R.id.tv_gongzhong5);
        // All five tag views are hidden before the switch, so a row that previously showed more
        // tags does not keep them. The switch then re-shows only as many as this item has.
        tv_gongzhong1.setVisibility(View.GONE);
        tv_gongzhong2.setVisibility(View.GONE);
        tv_gongzhong3.setVisibility(View.GONE);
        tv_gongzhong4.setVisibility(View.GONE);
        tv_gongzhong5.setVisibility(View.GONE);
        // Registered on each bind; taps on these views reach the item-child click listener with
        // the row position rather than triggering a row click.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_sure);
        List<Baoming.ResultBean.WorkTypeBean> work_type = item.getWork_type();

        // A null list counts as zero tags. Each case shows the first n tag views and fills them
        // from list indexes 0 to n-1. For example, a list of three types shows tv_gongzhong1 to
        // tv_gongzhong3 with the names at indexes 0, 1 and 2, while tags 4 and 5 stay hidden from
        // the reset. A list longer than five matches no case, so every tag view stays hidden.
        switch (work_type != null ? work_type.size() : 0) {
            case 5:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                tv_gongzhong4.setVisibility(View.VISIBLE);
                tv_gongzhong5.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1, item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2, item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3, item.getWork_type().get(2).getType_name());
                helper.setText(R.id.tv_gongzhong4, item.getWork_type().get(3).getType_name());
                helper.setText(R.id.tv_gongzhong5, item.getWork_type().get(4).getType_name());
                break;
            case 4:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                tv_gongzhong4.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1, item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2, item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3, item.getWork_type().get(2).getType_name());
                helper.setText(R.id.tv_gongzhong4, item.getWork_type().get(3).getType_name());
                break;
            case 3:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                tv_gongzhong3.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1, item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2, item.getWork_type().get(1).getType_name());
                helper.setText(R.id.tv_gongzhong3, item.getWork_type().get(2).getType_name());
                break;
            case 2:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                tv_gongzhong2.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1, item.getWork_type().get(0).getType_name());
                helper.setText(R.id.tv_gongzhong2, item.getWork_type().get(1).getType_name());
                break;
            case 1:
                tv_gongzhong1.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gongzhong1, item.getWork_type().get(0).getType_name());
                break;
            // With no tags nothing more is needed, since the reset above already hid all five
            // views.
            case 0:
                break;
        }

    }
}
