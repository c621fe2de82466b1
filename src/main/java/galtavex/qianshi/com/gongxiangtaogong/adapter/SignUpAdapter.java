/*
 * Renders each sign-up entry as a row: the person's name, an avatar fetched by Glide from the head
 * URL into iv_head, and the post time turned into display text by TimeUtil with its dateFormat
 * pattern. No child views are made clickable.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xusangbo.basemoudle.utils.TimeUtil;

import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.signup;

import java.util.List;

public class SignUpAdapter extends BaseQuickAdapter<signup.ResultBean, BaseViewHolder> {

    public SignUpAdapter(@LayoutRes int layoutResId, @Nullable List<signup.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, signup.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());

        String head = item.getHead();
        ImageView iv_head = helper.getView(R.id.iv_head);
        // Glide loads asynchronously with the adapter's context, so the avatar can appear after
        // the row is already bound.
        Glide.with(mContext).load(head).into(iv_head);

        long post_time = item.getPost_time();
        helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat,post_time));
    }
}
