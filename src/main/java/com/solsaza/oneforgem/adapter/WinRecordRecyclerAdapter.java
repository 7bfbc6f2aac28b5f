/*
 * Lists win records in a RecyclerView. Each bind reads the record at its position and its nested
 * goods round, then shows the image, the round number and name, the winning number, a join count
 * with the number in red, and the reveal time. The numid given at construction picks the mode:
 * null shows the show-off and share buttons, and any other value hides them. Taps on the row and
 * on both buttons go to one optional listener, attached only if it was set before that row was
 * bound.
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
import com.solsaza.oneforgem.models.resultmodel.WinRecordResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 中奖记录列表的适配器，numid为空时为自己的中奖记录，可以晒单和分享
 */
public class WinRecordRecyclerAdapter extends BaseRecyclerAdapter<WinRecordResultModel.ReturnContentBean> {

    /**
     * Only compared against null; its value is not otherwise read here.
     */
    private String numid;
    /**
     * Must be set before rows bind, because onBindViewHolder attaches click handlers only while
     * this is non-null.
     */
    private OnItemEventListener eventListener;

    public WinRecordRecyclerAdapter(Context context, String numid) {
        super(context);
        this.numid = numid;
    }

    public void setOnItemEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_win_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        WinRecordViewHolder viewHolder = (WinRecordViewHolder) holder;
        final WinRecordResultModel.ReturnContentBean itemModel = list.get(position);
        // A null record skips the whole bind, so a recycled holder keeps the previous record's
        // text and listeners.
        if (itemModel == null) {
            return;
        }
        // Must be non-null, since its getters are called below without a check.
        WinRecordResultModel.ReturnContentBean.GoodsfightBean fight = itemModel.getGoodsfight();

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        // For round 12 of an item named X, this reads 【第12期】X.
        viewHolder.tvGood.setText("【第" + fight.getPeriod() + "期】" + fight.getGoodname());
        viewHolder.tvWinNumber.setText("幸运号码：" + fight.getWinnumber());
        String joinString = "本期参与：" + itemModel.getJoinCount() + "人次";
        // Only the count inside the label is colored: 5 joins gives 本期参与：5人次 with the 5 in red.
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinString, itemModel.getJoinCount() + "", context, R.color.red));
        viewHolder.tvTime.setText("揭晓时间：" + fight.getLotterytime());

        if (numid == null) {
            viewHolder.tvShow.setVisibility(View.VISIBLE);
            viewHolder.tvShare.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvShow.setVisibility(View.GONE);
            viewHolder.tvShare.setVisibility(View.GONE);
        }

        // Rows bound before setOnItemEventListener is called get no handlers until they are bound
        // again.
        if (eventListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap passes only the nested goods round, while the two button taps
                    // pass the whole record.
                    eventListener.onItemClick(holder.getAdapterPosition(), v, itemModel.getGoodsfight());
                }
            });
            viewHolder.tvShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions are read from the holder at tap time, so they follow any later
                    // inserts or removals.
                    eventListener.onShowClick(holder.getAdapterPosition(), v, itemModel);
                }
            });
            viewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onShareClick(holder.getAdapterPosition(), v, itemModel);
                }
            });
        }
    }

    public interface OnItemEventListener {
        void onItemClick(int position, View view, WinRecordResultModel.ReturnContentBean.GoodsfightBean model);

        void onShowClick(int position, View view, WinRecordResultModel.ReturnContentBean model);

        void onShareClick(int position, View view, WinRecordResultModel.ReturnContentBean model);
    }

    class WinRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGood)
        TextView tvGood;
        @Bind(R.id.tvWinNumber)
        TextView tvWinNumber;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvShow)
        TextView tvShow;
        @Bind(R.id.tvShare)
        TextView tvShare;

        public WinRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
