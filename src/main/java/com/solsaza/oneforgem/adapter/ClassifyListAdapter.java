/*
 * Renders each category as a list row with its name and a network-loaded header image, taking
 * items from the list held by BaseListAdapter.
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
import com.solsaza.oneforgem.models.resultmodel.ClassifyListResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 商品分类列表的适配器
 */
public class ClassifyListAdapter extends BaseListAdapter<ClassifyListResultModel.ReturnContentBean> {

    public ClassifyListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are looked up once on inflate and cached in a ViewHolder stored as the view's
        // tag; recycled rows reuse that holder.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivClassify = (ImageView) convertView.findViewById(R.id.ivClassify);
            viewHolder.tvClassify = (TextView) convertView.findViewById(R.id.tvClassify);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Applied on every call, including recycled rows, so the custom font is set again each
        // time a row is shown.
        FontsManager.changeFonts(convertView);

        ClassifyListResultModel.ReturnContentBean itemModel = list.get(position);
        // A null entry returns the row without writing to its views.
        if (itemModel == null) {
            return convertView;
        }
        viewHolder.tvClassify.setText(itemModel.getTypename());
        ImageUtils.displayNormalImgOnNet(viewHolder.ivClassify, itemModel.getTypeheader());
        return convertView;
    }

    class ViewHolder {
        ImageView ivClassify;
        TextView tvClassify;
    }
}
