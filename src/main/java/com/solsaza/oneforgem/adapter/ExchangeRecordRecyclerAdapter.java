/*
 * Shows the user's exchange records in a RecyclerView. Each row displays an image, name, count,
 * order id and time. A tap on a row is passed to an optional OnItemClickListener as the row's
 * current adapter position.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.ExchangeRecordResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 兑换记录列表的适配器
 */
public class ExchangeRecordRecyclerAdapter extends BaseRecyclerAdapter<ExchangeRecordResultModel.ReturnContentBean> {

    /**
     * May stay null. It is checked at tap time, so it can be set before or after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public ExchangeRecordRecyclerAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ExchangeRecordViewHolder viewHolder = (ExchangeRecordViewHolder) holder;
        ExchangeRecordResultModel.ReturnContentBean itemModel = list.get(position);

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        viewHolder.tvGood.setText(itemModel.getGoodname());
        // For example, num 3 shows "X3"; the order id and time are shown as returned, after fixed
        // labels.
        viewHolder.tvAmount.setText("X" + itemModel.getNum());
        viewHolder.tvOrder.setText("订单号：" + itemModel.getOrderid());
        viewHolder.tvTime.setText("兑换时间：" + itemModel.getCreatetime());

        // A fresh listener is set on every bind, replacing the one left from the holder's previous
        // item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured from this bind, so it
                    // stays right after items move. It is RecyclerView.NO_POSITION (-1) if the row
                    // has been removed but not yet laid out again.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGood)
        TextView tvGood;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        @Bind(R.id.tvOrder)
        TextView tvOrder;
        @Bind(R.id.tvTime)
        TextView tvTime;

        public ExchangeRecordViewHolder(View itemView) {
            super(itemView);
            // Fonts are applied once per holder here, not on each bind, because the row's views
            // are reused as they are.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
