/*
 * Shows a window of at most three items from the full list. getCount and getItem offset every
 * position by the current page, and next() advances the window, wrapping back to the start.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseListAdapter;
import com.solsaza.oneforgem.models.resultmodel.FavorGoodResultModel;
import com.sloop.fonts.FontsManager;

import java.util.List;

/**
 * 购物车中"猜你喜欢"的适配器，每次显示一组，点击换一批显示下一组
 */
public class FavorGridAdapter extends BaseListAdapter<FavorGoodResultModel.ReturnContentBean> {

    private static final int PAGE_SIZE = 3;
    /**
     * Zero-based page; the items shown are indexes pageIndex*3 through pageIndex*3+2.
     */
    private int pageIndex = 0;

    public FavorGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void setList(List<FavorGoodResultModel.ReturnContentBean> list) {
        // Reset before the list changes, so a shorter new list is not read from an old page past
        // its end.
        pageIndex = 0;
        super.setList(list);
    }

    /**
     * 换一批
     */
    public void next() {
        pageIndex++;
        // Wraps once the next page would start at or past the end. With 7 items, page 2 shows item
        // 6 alone and the next call returns to page 0; with 6 items, moving from page 1 already
        // wraps back.
        if (pageIndex * PAGE_SIZE >= list.size()) {
            pageIndex = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The last page may be short: 7 items on page 2 give min(3, 7 - 6) = 1, and an empty list
        // gives 0.
        return Math.min(PAGE_SIZE, list.size() - pageIndex * PAGE_SIZE);
    }

    @Override
    public FavorGoodResultModel.ReturnContentBean getItem(int position) {
        return list.get(pageIndex * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favor_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvGoods = (TextView) convertView.findViewById(R.id.tvGoods);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FontsManager.changeFonts(convertView);

        // Uses getItem, not list.get, so the page offset is applied.
        FavorGoodResultModel.ReturnContentBean itemModel = getItem(position);
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        return convertView;
    }

    class ViewHolder {
        ImageView ivGoods;
        TextView tvGoods;
    }
}
