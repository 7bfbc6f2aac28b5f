/*
 * Reuses the parent adapter's row binding, then rewrites the number link. Its text becomes an
 * underlined label, and a tap on it goes to onDetailClick with the row's current position and
 * item.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.CommonGoodBean;

/**
 * 用户信息页中其他用户许愿记录的适配器：与自己的许愿记录相同，只是号码链接查看TA的号码
 */
public class InfoBuyRecordRecyclerAdapter extends BuyRecordRecyclerAdapter {

    public InfoBuyRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Read after the super call, so the item for this position is captured for the tap
        // handler.
        final CommonGoodBean itemModel = list.get(position);
        BuyRecordViewHolder viewHolder = (BuyRecordViewHolder) holder;
        viewHolder.tvWatchNumber.setText(SpanStringCreateUtils.createUnderLinedString("查看TA的号码", "查看TA的号码"));
        // Checked at bind time, so a listener set later only reaches rows bound afterwards. The
        // stored listener must implement this OnItemEventListener, or the cast fails on tap.
        if (onItemEventListener != null) {
            viewHolder.tvWatchNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnItemEventListener) onItemEventListener).onDetailClick(v, holder.getAdapterPosition(), itemModel);
                }
            });
        }
    }

    public interface OnItemEventListener extends BaseRecyclerAdapter.BaseOnItemEventListener<CommonGoodBean> {
        void onDetailClick(View view, int position, CommonGoodBean bean);
    }
}
