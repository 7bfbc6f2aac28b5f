/*
 * Shows a list of goods, each with an image, a name, joined and needed counts, a progress bar and
 * a checkbox, and lets the user pick at most one. A Boolean list parallel to the goods list holds
 * each row's checked state. setList and addMore keep it the same length as the goods list. A row
 * click records the position, reports it to the listener set on the base adapter, then checks only
 * that row and redraws every row.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.view.CustomSeekBar;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class TargetGoodSelectRecyclerAdapter extends BaseRecyclerAdapter<CommonGoodBean> {

    /**
     * -1 means nothing picked yet; setList resets it, while addMore keeps it.
     */
    private int selectedPosition = -1;
    //利用boolean保证当前只有一个item被选中
    private ArrayList<Boolean> itemStates = new ArrayList<>();

    public TargetGoodSelectRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds the state list with one false per item so its indexes match the new goods list.
     */
    @Override
    public void setList(List<CommonGoodBean> newList) {
        super.setList(newList);
        selectedPosition = -1;
        itemStates.clear();
        for (int i = 0; i < newList.size(); i++) {
            itemStates.add(false);
        }
    }

    /**
     * Appends one false per new item, leaving the current selection and checks untouched.
     */
    @Override
    public void addMore(List<CommonGoodBean> pList) {
        super.addMore(pList);
        for (int i = 0; i < pList.size(); i++) {
            itemStates.add(false);
        }
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Rows whose item is null are left as the recycled holder last showed them.
        final CommonGoodBean itemModel = list.get(position);
        if (itemModel != null) {
            String joinString = "已参与人次:" + itemModel.getNowpeople();
            // The full label and the count's own text go to the helper together with two color
            // resources.
            itemHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinString, itemModel.getNowpeople() + "", context, R.color.red, R.color.appThemeColor));

            String needString = "总需:" + itemModel.getNeedpeople();
            // The checkbox is reset on every bind so a recycled holder does not keep another row's
            // check.
            itemHolder.box.setChecked(itemStates.get(position).booleanValue());
            itemHolder.tvNeedHint.setText(SpanStringCreateUtils.createColorfulString(needString, itemModel.getNeedpeople() + "", context, R.color.red, R.color.appThemeColor));

            // Integer math gives a whole percent: with 30 joined of 120 needed, 100*30/120 = 25,
            // and 1 of 3 gives 33.
            int progress = 100 * itemModel.getNowpeople() / itemModel.getNeedpeople();
            itemHolder.seekBar.setProgress(progress);

            itemHolder.tvGoods.setText(itemModel.getGoodname());
            ImageUtils.displayNormalImgOnNet(itemHolder.ivGoods, itemModel.getMidheader());


            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind time, so it
                    // reflects any later moves in the list.
                    selectedPosition = holder.getAdapterPosition();

                    if (onItemEventListener != null) {
                        onItemEventListener.onItemClick(v, holder.getAdapterPosition(), itemModel);
                    }

                    // States change after the listener runs, so during its callback the old row is
                    // still marked.
                    configStates(holder.getAdapterPosition());
                }
            });

        }
    }

    /**
     * Clears every flag and sets the one at position, then redraws all rows so the previous row's
     * checkbox also turns off.
     */
    private void configStates(int position) {

        for (int i = 0; i < itemStates.size(); i++) {
            itemStates.set(i, false);
        }
        itemStates.set(position, true);

        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which ButterKnife fills from the inflated layout before the row's
     * fonts are replaced.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivGoods)
        ImageView ivGoods;

        @Bind(R.id.tvGoods)
        TextView tvGoods;

        @Bind(R.id.seekBar)
        CustomSeekBar seekBar;

        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;

        @Bind(R.id.tvNeedHint)
        TextView tvNeedHint;

        @Bind(R.id.box)
        CheckBox box;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
