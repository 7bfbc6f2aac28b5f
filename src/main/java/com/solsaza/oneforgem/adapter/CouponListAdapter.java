/*
 * Shows coupons as a single-choice list in which each row's check box follows a per-row flag.
 * Tapping a row clears every flag, sets that row's flag and redraws the list. setList starts with
 * the first row checked, while positionSelected stays -1 until a row is tapped, so
 * getPositionSelected reports only a tapped choice.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CouponResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷使用时候显示优惠卷可用列表中的优惠卷列表
 */
public class CouponListAdapter extends BaseAdapter {

    private ArrayList<CouponResultModel.ReturnContentBean> list;
    private Context context;
    private ArrayList<Boolean> states;
    /**
     * Index of the last tapped row, or -1 when no row has been tapped since the last setList.
     */
    private int positionSelected = -1;

    public CouponListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        states = new ArrayList<>();
    }

    public void setList(List<CouponResultModel.ReturnContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        states.clear();
        positionSelected = -1;
        // The first flag is added without a size check, so an empty list still leaves one flag.
        // The loop fills false from index 1 onward.
        states.add(true);
        for (int i = 1; i < list.size(); i++) {
            states.add(false);
        }
        notifyDataSetChanged();
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates the row and caches its two child views only for a new row; recycled rows reuse
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.box = (CheckBox) convertView.findViewById(R.id.box);
            viewHolder.tvCoupon = (TextView) convertView.findViewById(R.id.tvCoupon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every call, including for recycled rows.
        FontsManager.changeFonts(convertView);
        if (states.get(position)) {
            viewHolder.box.setChecked(true);
        } else {
            viewHolder.box.setChecked(false);
        }
        viewHolder.tvCoupon.setText(list.get(position).getTvalue() + "许愿币(适用于" + list.get(position).getGoodname() + ")");
        // The listener is replaced on each bind so that it captures this row's position. Tapping
        // row 2 leaves only states[2] true and sets positionSelected to 2.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
                states.set(position, true);
                positionSelected = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private void resetState() {
        for (int i = 0; i < states.size(); i++) {
            states.set(i, false);
        }
    }

    class ViewHolder {
        TextView tvCoupon;
        CheckBox box;
    }
}
