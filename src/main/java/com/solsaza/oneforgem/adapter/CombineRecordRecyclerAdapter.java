/*
 * Shows combine records in a RecyclerView and fills each row from the inherited list with the
 * good's image, name, value and combine time, plus an underlined details link. When an item-event
 * listener is present, tapping that link reports the view, the holder's current adapter position
 * and the record bound at this position through OnItemClickListener.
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
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.CombineRecordResultModel;

public class CombineRecordRecyclerAdapter extends BaseRecyclerAdapter<CombineRecordResultModel.ReturnContentBean> {
    public CombineRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CombineRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combine_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CombineRecordViewHolder viewHolder = (CombineRecordViewHolder) holder;

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, list.get(position).getMidheader());
        viewHolder.tvGood.setText(list.get(position).getGoodname());
        viewHolder.tvValue.setText("商品价值：" + list.get(position).getGoodprice());
        viewHolder.tvTime.setText("合成时间：" + list.get(position).getCreatetime());
        viewHolder.tvWatchDetail.setText(SpanStringCreateUtils.createUnderLinedString("查看合成详情", "查看合成详情"));

        // The click listener is attached only when a listener exists. Otherwise the link keeps
        // whatever listener a recycled holder already had.
        if (onItemEventListener != null) {
            // The stored listener is cast to OnItemClickListener, so a listener of another
            // BaseOnItemEventListener type throws ClassCastException on click. The position passed
            // is read at click time, while the record comes from the position captured at bind
            // time.
            viewHolder.tvWatchDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnItemClickListener) onItemEventListener).onDetailClick(v, holder.getAdapterPosition(), list.get(position));
                }
            });
        }
    }

    class CombineRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvGood)
        TextView tvGood;
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvValue)
        TextView tvValue;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvWinNumber)
        TextView tvWinNumber;
        @Bind(R.id.tvWatchDetail)
        TextView tvWatchDetail;

        public CombineRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the base item-event listener with a callback for taps on a row's details link.
     */
    public interface OnItemClickListener extends BaseRecyclerAdapter.BaseOnItemEventListener<CombineRecordResultModel.ReturnContentBean> {

        void onDetailClick(View v, int position, CombineRecordResultModel.ReturnContentBean model);
    }
}
