/*
 * Lists the log entries of an order's progress, one row per entry with its text and time, using an
 * inflate-once ViewHolder kept in the row's tag.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseListAdapter;
import com.solsaza.oneforgem.models.resultmodel.OrderResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 订单进度中订单日志的适配器
 */
public class OrderProgressAdapter extends BaseListAdapter<OrderResultModel.ReturnContentBean.OrderlogListBean> {

    public OrderProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_progress, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind, including reused rows.
        FontsManager.changeFonts(convertView);

        OrderResultModel.ReturnContentBean.OrderlogListBean itemModel = list.get(position);
        // A null log entry leaves the row as it was.
        if (itemModel == null) {
            return convertView;
        }
        viewHolder.tvContent.setText(itemModel.getContent());
        // Content and time are set as returned by the model, with no labels or formatting.
        viewHolder.tvTime.setText(itemModel.getCreatetime());
        return convertView;
    }

    class ViewHolder {
        TextView tvContent;
        TextView tvTime;
    }
}
