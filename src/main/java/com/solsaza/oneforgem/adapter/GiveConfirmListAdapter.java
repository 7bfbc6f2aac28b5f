/*
 * Lists the items about to be given, each with its chosen count and total price. The item list and
 * a parallel list of counts are passed in once and read by position.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;

/**
 * 确认赠送页面中显示要赠送的物品及数量
 */
public class GiveConfirmListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, not copied. numbers must hold one count for each entry of list, at the
     * same index.
     */
    private ArrayList<CartResultModel.ReturnContentBean> list;
    private ArrayList<Integer> numbers;

    public GiveConfirmListAdapter(Context context, ArrayList<CartResultModel.ReturnContentBean> list, ArrayList<Integer> numbers) {
        this.context = context;
        this.list = list;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        // Only list is null-checked, so a non-empty list needs a non-null numbers.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns a plain Object, so callers cast it to CartResultModel.ReturnContentBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_give_confirm, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvGoods = (TextView) convertView.findViewById(R.id.tvGoods);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, so recycled rows also get the font.
        FontsManager.changeFonts(convertView);

        CartResultModel.ReturnContentBean itemModel = list.get(position);
        int number = numbers.get(position);
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        viewHolder.tvAmount.setText("X" + number);
        // The total is unit price times count; for example, goodprice 5 with number 3 shows
        // "总价：15许愿币".
        viewHolder.tvValue.setText("总价：" + (itemModel.getGoodprice() * number) + "许愿币");
        return convertView;
    }

    class ViewHolder {
        ImageView ivGoods;
        TextView tvGoods;
        TextView tvAmount;
        TextView tvValue;
    }
}
