/*
 * Lists the source items used in a combine detail. Each row shows an image, name, total price and
 * quantity, using the inflate-once ViewHolder pattern.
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
import com.solsaza.oneforgem.models.resultmodel.CombineDetailResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 合成详情中用于合成的物品列表
 */
public class CombineDetailListAdapter extends BaseListAdapter<CombineDetailResultModel.ReturnContentBean.SourceBagListBean> {

    public CombineDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent but not attached, as AdapterView requires; the holder is
            // cached as the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_combine_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvGoods = (TextView) convertView.findViewById(R.id.tvGoods);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on each bind, so the font is also set on recycled rows.
        FontsManager.changeFonts(convertView);

        CombineDetailResultModel.ReturnContentBean.SourceBagListBean itemModel = list.get(position);
        // A null entry leaves the row's views as they are.
        if (itemModel == null) {
            return convertView;
        }
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        // Price and count are shown as returned, after fixed labels. For example, goodprice 30 and
        // num 2 give "总价：30" and "数量：2", with no multiplication here.
        viewHolder.tvAmount.setText("总价：" + itemModel.getGoodprice());
        viewHolder.tvNumber.setText("数量：" + itemModel.getNum());
        return convertView;
    }

    class ViewHolder {
        ImageView ivGoods;
        TextView tvGoods;
        TextView tvAmount;
        TextView tvNumber;
    }
}
