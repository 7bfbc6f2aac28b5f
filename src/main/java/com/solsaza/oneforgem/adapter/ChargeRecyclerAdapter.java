/*
 * Shows charge records in a RecyclerView, one inflated row per item with its creation time and
 * amount, plus a type label whose visibility follows a per-adapter flag.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.ChargeRecordResultModel;
import com.sloop.fonts.FontsManager;

public class ChargeRecyclerAdapter extends BaseRecyclerAdapter<ChargeRecordResultModel.ReturnContentBean> {

    /**
     * Starts true and is cleared only by hideFrom; nothing sets it back, so once it is hidden the
     * type label stays gone for every row this adapter binds.
     */
    private boolean showFrom = true;

    public void hideFrom() {
        showFrom = false;
    }

    public ChargeRecyclerAdapter(Context context) {
        super(context);
        showFrom = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChargeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_charge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        ChargeRecordResultModel.ReturnContentBean model = getItem(position);
        viewHolder.tvTime.setText(model.getCreateTimeString());
        // The amount gets a yuan sign in front, so an amount of 12 shows as ¥12.
        viewHolder.tvAmounts.setText("¥" + model.getAmount());

        // Visibility is set in both branches because holders are recycled and may still carry the
        // other state from a previous row.
        if (showFrom) {
            viewHolder.tvType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvType.setVisibility(View.GONE);
        }
    }

    class ChargeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;

        @Bind(R.id.tvAmounts)
        TextView tvAmounts;

        @Bind(R.id.tvType)
        TextView tvType;

        public ChargeViewHolder(View itemView) {
            super(itemView);
            // Fields are bound before fonts are changed, and both steps run once per holder rather
            // than on every bind.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }

    }
}
