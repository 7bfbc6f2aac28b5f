/*
 * Shows VIP store goods in a RecyclerView, using the list kept by BaseRecyclerAdapter. Each holder
 * binds its image, name and price views once when it is created and applies fonts. Each bind then
 * fills those views from the GoodModel at that position. Taps are handed to an optional listener
 * together with the holder's current adapter position.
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
import com.solsaza.oneforgem.models.resultmodel.GoodModel;
import com.sloop.fonts.FontsManager;

/**
 * VIP商城列表的适配器
 */
public class VIPStoreRecyclerAdapter extends BaseRecyclerAdapter<GoodModel> {

    /**
     * May be null, and may be set at any time; the click handler reads it only when a tap happens,
     * so setting it after binding still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public VIPStoreRecyclerAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VIPStoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_store, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        VIPStoreViewHolder viewHolder = (VIPStoreViewHolder) holder;
        GoodModel itemModel = list.get(position);

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getGoodimgs());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        // The price follows a fixed label and a yuan sign, exactly as the model returns it, with
        // no formatting.
        viewHolder.tvValue.setText("商品价值：¥" + itemModel.getGoodprice());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index matches the item even
                    // after insertions or removals since binding; it can be NO_POSITION (-1) while
                    // an update is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class VIPStoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.tvValue)
        TextView tvValue;

        public VIPStoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
