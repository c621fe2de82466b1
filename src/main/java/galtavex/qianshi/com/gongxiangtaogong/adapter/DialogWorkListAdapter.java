/*
 * Backs a single-choice list of orders in the send-invitation dialog. The adapter keeps its own
 * list, marks the first order clicked on construction and stores its order number in
 * AppApplication.spImp. Tapping a row clears every flag, sets that row's flag and stores that
 * row's order number, so the stored value follows the current choice. getView reuses row views
 * through a holder kept in the view's tag.
 */
package galtavex.qianshi.com.gongxiangtaogong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import galtavex.qianshi.com.gongxiangtaogong.AppApplication;
import galtavex.qianshi.com.gongxiangtaogong.R;
import galtavex.qianshi.com.gongxiangtaogong.bean.OrderList;
import galtavex.qianshi.com.gongxiangtaogong.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:发送邀请弹窗   数据
 */

public class DialogWorkListAdapter extends BaseAdapter {

    private Context context;

    /**
     * A separate list from the caller's, though the order objects are shared, so setClick changes
     * made here are visible on the caller's entries.
     */
    private List<OrderList.OrdersBean> list = new ArrayList<>();

    public DialogWorkListAdapter(Context context, List<OrderList.OrdersBean> list) {
        this.context = context;
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        // With an empty input nothing is preselected and the stored order number is left as it
        // was.
        if (this.list.size() != 0) {
            this.list.get(0).setClick(true);
            AppApplication.spImp.setOrder_sn(list.get(0).getOrder_sn());
        }
    }

    /**
     * Replaces all rows but, unlike the constructor, neither preselects the first entry nor
     * updates the stored order number; each entry keeps whatever click flag it already has.
     */
    public void setlist(List<OrderList.OrdersBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoledr holedr = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dialogworklist, null);
            holedr = new ViewHoledr();
            holedr.iv_head = (RoundImageView) convertView.findViewById(R.id.iv_head);
            holedr.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holedr.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holedr.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            holedr.iv_isclick = (ImageView) convertView.findViewById(R.id.iv_isclick);
            convertView.setTag(holedr);
        } else {
            holedr = (ViewHoledr) convertView.getTag();
        }

        // 每次都按当前位置绑定，避免复用的视图显示旧数据
        Glide.with(AppApplication.mContext).load(list.get(position).getHead()).into(holedr.iv_head);
        holedr.tv_name.setText(list.get(position).getOrder_title());
        holedr.tv_name2.setText(list.get(position).getOrder_sn());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clear();
                // After clear() every flag is false, so this toggle always yields true: tapping an
                // already-chosen row keeps it chosen rather than deselecting it.
                list.get(position).setClick(!list.get(position).getClick());
                DialogWorkListAdapter.this.notifyDataSetChanged();

                AppApplication.spImp.setOrder_sn(list.get(position).getOrder_sn());
            }
        });

        if (list.get(position).getClick()) {
            Glide.with(AppApplication.mContext).load(R.drawable.click_yes).into(holedr.iv_isclick);
        } else {
            Glide.with(AppApplication.mContext).load(R.drawable.click_no).into(holedr.iv_isclick);
        }
        return convertView;
    }

    public void clear() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setClick(false);
        }
        notifyDataSetChanged();
    }

    static class ViewHoledr {
        private RoundImageView iv_head;

        private LinearLayout ll_item;

        private TextView tv_name;
        private TextView tv_name2;

        private ImageView iv_isclick;
    }
}
