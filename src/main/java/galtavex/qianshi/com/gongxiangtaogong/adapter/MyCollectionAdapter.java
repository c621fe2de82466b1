/*
 * Fills one row per MyCollect.UsersBean with name, rating bar and score, order count, distance,
 * address, avatar, gender icon and up to five work-type labels. Unlike the other user rows, it
 * does not hide all labels first; it sets each label's visibility inside the case that matches the
 * list size. Taps on the invite button and the collect icon are registered for the host to handle
 * by view id.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.MyCollect;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollect.UsersBean, BaseViewHolder> {

    public MyCollectionAdapter(@LayoutRes int layoutResId, @Nullable List<MyCollect.UsersBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called per bind with a recycled holder; every value written comes from this item alone.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyCollect.UsersBean item) {

        helper.setText(R.id.tv_name,item.getName());

        RoundImageView iv_head=helper.getView(R.id.iv_head);
        ImageView iv_sex=helper.getView(R.id.iv_sex);

        RatingStarView rs_xing=helper.getView(R.id.rs_xing);
        // The bar and tv_fenshu both show the same star value.
        rs_xing.setRating(item.getStar());

        // Each setText returns the holder, so the calls chain. The star becomes text by appending
        // "", and the distance gets 米, so 120 shows "120米". Only the address is shown, without the
        // area used in the other user rows.
        helper.setText(R.id.tv_fenshu,item.getStar()+"")
                .setText(R.id.tv_chengdanNUM,item.getOrder_count())
                .setText(R.id.tv_juli,item.getDistance()+"米")
                .setText(R.id.tv_dizhi,item.getAddress())
        ;

        // A null list counts as empty and hides all five labels, so a recycled row shows none of its
        // earlier ones.
        List<MyCollect.UsersBean.WorkTypeBean> work_type = item.getWork_type();
        // Cases run from 5 down, and each one writes all five labels: it shows the first n with
        // the names at indexes 0 to n-1 and hides the rest. With 2 types, labels 1 and 2 show and
        // labels 3 to 5 are hidden. A size above 5 matches no case, so the labels keep the state
        // from the row's previous bind.
        switch (work_type == null ? 0 : work_type.size()) {
            case 5:
                helper.setVisible(R.id.tv_gongzhong1, true);
                helper.setText(R.id.tv_gongzhong1, work_type.get(0).getType_name());
                helper.setVisible(R.id.tv_gongzhong2, true);
                helper.setText(R.id.tv_gongzhong2, work_type.get(1).getType_name());
                helper.setVisible(R.id.tv_gongzhong3, true);
                helper.setText(R.id.tv_gongzhong3, work_type.get(2).getType_name());
                helper.setVisible(R.id.tv_gongzhong4, true);
                helper.setText(R.id.tv_gongzhong4, work_type.get(3).getType_name());
                helper.setVisible(R.id.tv_gongzhong5, true);
                helper.setText(R.id.tv_gongzhong5, work_type.get(4).getType_name());
                break;
            case 4:
                helper.setVisible(R.id.tv_gongzhong1, true);
                helper.setText(R.id.tv_gongzhong1, work_type.get(0).getType_name());
                helper.setVisible(R.id.tv_gongzhong2, true);
                helper.setText(R.id.tv_gongzhong2, work_type.get(1).getType_name());
                helper.setVisible(R.id.tv_gongzhong3, true);
                helper.setText(R.id.tv_gongzhong3, work_type.get(2).getType_name());
                helper.setVisible(R.id.tv_gongzhong4, true);
                helper.setText(R.id.tv_gongzhong4, work_type.get(3).getType_name());
                helper.setVisible(R.id.tv_gongzhong5, false);
                break;
            case 3:
                helper.setVisible(R.id.tv_gongzhong1, true);
                helper.setText(R.id.tv_gongzhong1, work_type.get(0).getType_name());
                helper.setVisible(R.id.tv_gongzhong2, true);
                helper.setText(R.id.tv_gongzhong2, work_type.get(1).getType_name());
                helper.setVisible(R.id.tv_gongzhong3, true);
                helper.setText(R.id.tv_gongzhong3, work_type.get(2).getType_name());
                helper.setVisible(R.id.tv_gongzhong4, false);
                helper.setVisible(R.id.tv_gongzhong5, false);
                break;
            case 2:
                helper.setVisible(R.id.tv_gongzhong1, true);
                helper.setText(R.id.tv_gongzhong1, work_type.get(0).getType_name());
                helper.setVisible(R.id.tv_gongzhong2, true);
                helper.setText(R.id.tv_gongzhong2, work_type.get(1).getType_name());
                helper.setVisible(R.id.tv_gongzhong3, false);
                helper.setVisible(R.id.tv_gongzhong4, false);
                helper.setVisible(R.id.tv_gongzhong5, false);
                break;
            case 1:
                helper.setVisible(R.id.tv_gongzhong1, true);
                helper.setText(R.id.tv_gongzhong1, work_type.get(0).getType_name());
                helper.setVisible(R.id.tv_gongzhong2, false);
                helper.setVisible(R.id.tv_gongzhong3, false);
                helper.setVisible(R.id.tv_gongzhong4, false);
                helper.setVisible(R.id.tv_gongzhong5, false);
                break;
            // Covers both an empty list and a null one, since the check above turns null into 0.
            case 0:
                helper.setVisible(R.id.tv_gongzhong1, false);
                helper.setVisible(R.id.tv_gongzhong2, false);
                helper.setVisible(R.id.tv_gongzhong3, false);
                helper.setVisible(R.id.tv_gongzhong4, false);
                helper.setVisible(R.id.tv_gongzhong5, false);
                break;
        }
        // No error image is given here, unlike the other user rows.
        Glide.with(mContext).load(item.getHead()).into(iv_head);
        // Only the exact text "男" picks six_man, and the icon is set as the background rather than
        // the image; the gender must be non-null for equals.
        if (item.getGender().equals("男")){
            iv_sex.setBackgroundResource(R.mipmap.six_man);
        }else {
            iv_sex.setBackgroundResource(R.mipmap.six_woman);
        }

        // The host tells the invite button from the collect icon by view id.
        helper.addOnClickListener(R.id.btn_fasongyaoqing);
        helper.addOnClickListener(R.id.iv_shoucang);

    }
}
