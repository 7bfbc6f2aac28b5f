/*
 * Shows a user's purchase records in a RecyclerView, one row per CommonGoodBean. Records without a
 * good id are dropped before any list reaches the base adapter. Rows are inflated from
 * item_buy_record, and ButterKnife binds their views in the holder. Each row gets the period and
 * name, price, join count, and either the win number and draw time or a not-yet-drawn notice. Row
 * clicks go to the base adapter's listener, but a click on the watch link casts that listener to
 * OnItemClickListener, so any listener set on this adapter must implement that interface.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordRecyclerAdapter extends BaseRecyclerAdapter<CommonGoodBean> {

    /**
     * Copies only beans whose getGoodid() is non-null into a new list, so the caller's list is
     * left unchanged. For example, three beans where one has a null id give two rows.
     */
    @Override
    public void setList(List<CommonGoodBean> list) {
        ArrayList<CommonGoodBean> nList = new ArrayList<CommonGoodBean>();
        for (CommonGoodBean b : list) {
            if (b.getGoodid() != null)
                nList.add(b);
        }
        super.setList(nList);
    }

    /**
     * Applies the same null-id filter to each appended page, so positions in the base list count
     * only beans that have an id.
     */
    @Override
    public void addMore(List<CommonGoodBean> list) {
        ArrayList<CommonGoodBean> nList = new ArrayList<CommonGoodBean>();
        for (CommonGoodBean b : list) {
            if (b.getGoodid() != null)
                nList.add(b);
        }
        super.addMore(nList);
    }

    public BuyRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public BuyRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_buy_record, parent,
                        false);
        return new BuyRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BuyRecordViewHolder viewHolder = (BuyRecordViewHolder) holder;
        // Without a list or an item there is nothing to show, so the row keeps whatever a recycled
        // holder last displayed.
        if (list == null) {
            return;
        }
        final CommonGoodBean itemModel = list.get(position);
        if (itemModel == null) {
            return;
        }
        String nameString = "【第" + itemModel.getPeriod() + "期】" + itemModel.getGoodname();
        viewHolder.tvGood.setText(nameString);
        String valueString = "商品价值：¥" + itemModel.getGoodprice();
        viewHolder.tvValue.setText(valueString);
        String joinString = "本期参与：" + itemModel.getJoincount() + "人次";
        // The join count is passed a second time as the part of the text to style with
        // R.color.red. For example, a count of 12 gives "本期参与：12人次" with "12" as the styled part.
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinString, itemModel.getJoincount() + "", context, R.color.red));

        String winNumber = itemModel.getWinnnumber();
        // An empty or null win number means the draw has not happened, so the time shows the
        // not-drawn text and the win-number view is gone. Both branches set visibility because a
        // recycled holder keeps the state from its last item.
        if (TextUtils.isEmpty(winNumber)) {
            String time = "揭晓时间：未揭晓";
            viewHolder.tvTime.setText(time);
            viewHolder.tvWinNumber.setVisibility(View.GONE);
        } else {
            viewHolder.tvWinNumber.setVisibility(View.VISIBLE);
            viewHolder.tvWinNumber.setText("中奖号码：" + winNumber);
            String time = "揭晓时间：" + itemModel.getLotterytime();
            viewHolder.tvTime.setText(time);
        }

        viewHolder.tvWatchNumber.setText(SpanStringCreateUtils.createUnderLinedString("查看我的全部", "查看我的全部"));

        // The placeholder is set before the network load starts, so a recycled row does not keep
        // showing the previous item's image.
        viewHolder.ivGoods.setImageResource(R.drawable.common_images_normal);
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());

        // Listeners are attached only when one is set. Without one, a recycled holder keeps any
        // click listeners it was given before.
        if (onItemEventListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition, so it
                    // reflects later moves. The bean, however, is the one captured at bind time.
                    onItemEventListener.onItemClick(v, holder.getAdapterPosition(), itemModel);
                }
            });

            viewHolder.tvWatchNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnItemClickListener) onItemEventListener).onWatchNumberClick(v, itemModel);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Adds a second callback beyond the base item events, for taps on the watch link in each row.
     */
    public interface OnItemClickListener extends BaseRecyclerAdapter.BaseOnItemEventListener<CommonGoodBean> {
        void onWatchNumberClick(View v, CommonGoodBean item);
    }

    class BuyRecordViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvWatchNumber)
        TextView tvWatchNumber;

        /**
         * Fields are bound first, then fonts are applied to the whole row once per holder rather
         * than on every bind.
         */
        public BuyRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            FontsManager.changeFonts(itemView);
        }
    }
}
