/*
 * Fills one list row per UserList.ResultBean with the same profile fields as the other user rows.
 * It adds a call button that is always shown, a remove button shown only when cancel reads "1",
 * and an action button whose text and style follow the work stage. The action button is given its
 * default white-on-choosework_down style before the stage switch, so a recycled row starts from
 * that style and only the reviewed branch changes it. Taps on four child views are registered for
 * the host to handle by view id.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.idlestar.ratingstar.RatingStarView;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.UserList;

import java.util.List;

public class ManListAdaper extends BaseQuickAdapter<UserList.ResultBean, BaseViewHolder> {
    public ManListAdaper(@LayoutRes int layoutResId, @Nullable List<UserList.ResultBean> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserList.ResultBean item) {


        Button btn_call = helper.getView(R.id.btn_call);
        Button btn_remove= helper.getView(R.id.btn_remove);
        // The cancel value is turned to text and compared with "1". Only a value that prints as
        // exactly "1" shows the remove button; any other, such as 0 or 2, hides it with GONE.
        if (TextUtils.equals(String.valueOf(item.getCancel()),"1")){
            btn_remove.setVisibility(View.VISIBLE);
        }else {
            btn_remove.setVisibility(View.GONE);
        }
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        ImageView iv_shoucang = helper.getView(R.id.iv_shoucang);
        TextView tv_gongzhong1 = helper.getView(R.id.tv_gongzhong1);
        TextView tv_gongzhong2 = helper.getView(R.id.tv_gongzhong2);
        TextView tv_gongzhong3 = helper.getView(R.id.tv_gongzhong3);
        TextView tv_gongzhong4 = helper.getView(R.id.tv_gongzhong4);
        TextView tv_gongzhong5 = helper.getView(R.id.tv_gongzhong5);
        RatingStarView rs_xing = helper.getView(R.id.rs_xing);

        // The call button is shown for every row, whatever the stage.
        btn_call.setVisibility(View.VISIBLE);
        // The default action-button style is set on every bind, before the switch, so a row that
        // last showed the reviewed style goes back to it.
        helper.setBackgroundRes(R.id.btn_fasongyaoqing,R.drawable.choosework_down);
        helper.setTextColor(R.id.btn_fasongyaoqing,0xffffffff);

        // Stages "0" to "3" each set the action text. Any other status leaves the text the row
        // already had. The status must be non-null, since a string switch cannot take null.
        switch (item.getWork_status()){
            case "0":
                helper.setText(R.id.btn_fasongyaoqing,"确认报名");
                break;
            case "1":
                helper.setText(R.id.btn_fasongyaoqing,"确认完工");
                break;
            case "2":
                helper.setText(R.id.btn_fasongyaoqing,"确认验收");
                break;
            case "3":
                // At stage "3", an is_comment of 0 shows the review prompt in the default style.
                // Any other value shows the reviewed text with the btn_message background and
                // black text.
                if (item.getIs_comment()==0){
                    helper.setText(R.id.btn_fasongyaoqing,"去评价");
                }else {
                    helper.setText(R.id.btn_fasongyaoqing,"已评价");
                    helper.setBackgroundRes(R.id.btn_fasongyaoqing,R.drawable.btn_message);
                    helper.setTextColor(R.id.btn_fasongyaoqing,0xff000000);

                }
                break;
        }

        // If the avatar cannot be loaded, Glide shows morentouxiang instead.
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.morentouxiang).into(iv_head);
        // Only the exact text "男" picks six_man, and anything else picks six_woman; the gender
        // must be non-null for equals.
        if (item.getGender().equals("男")) {
            iv_sex.setImageResource(R.mipmap.six_man);
        } else {
            iv_sex.setImageResource(R.mipmap.six_woman);
        }

        // 0 shows the not-collected icon; any other value shows the collected one.
        if (item.getIs_collect()==0){
            iv_shoucang.setImageResource(R.mipmap.collection_no);
        }else {
            iv_shoucang.setImageResource(R.mipmap.collection_yes);
        }
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_shoucangNUM,item.getCollect_count());
        helper.setText(R.id.tv_fenshu, String.valueOf(item.getStar()));
        helper.setText(R.id.tv_chengdanNUM,item.getOrder_count());
        // Area and address are joined with no separator between them.
        helper.setText(R.id.tv_dizhi,item.getArea()+item.getAddress());

        // Every label is hidden before the switch, so labels left from an earlier item with more
        // work types disappear.
        tv_gongzhong1.setVisibility(View.GONE);
        tv_gongzhong2.setVisibility(View.GONE);
        tv_gongzhong3.setVisibility(View.GONE);
        tv_gongzhong4.setVisibility(View.GONE);
        tv_gongzhong5.setVisibility(View.GONE);

        // For n types from 1 to 5, labels 1 to n are shown with the names at indexes 0 to n-1.
        // With 2 types, labels 1 and 2 show indexes 0 and 1. Any other size leaves all labels
        // hidden, and the list must be non-null.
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

        rs_xing.setRating(item.getStar());

        helper.setText(R.id.tv_name,item.getName());

        // The host tells the four taps apart by view id: action button, collect icon, call button
        // and remove button. The remove button can only be tapped where the cancel check made it
        // visible.
        helper.addOnClickListener(R.id.btn_fasongyaoqing);
        helper.addOnClickListener(R.id.iv_shoucang);
        helper.addOnClickListener(R.id.btn_call);
        helper.addOnClickListener(R.id.btn_remove);
    }
}
