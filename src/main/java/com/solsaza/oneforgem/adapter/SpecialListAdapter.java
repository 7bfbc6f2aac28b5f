/*
 * Shows the featured-zone list as rows that each hold one network-loaded header image. The image
 * comes from the bean at the row's position in the list kept by BaseListAdapter.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseListAdapter;
import com.solsaza.oneforgem.models.resultmodel.SpecialResultModel;

/**
 * 特色专区列表的适配器
 */
public class SpecialListAdapter extends BaseListAdapter<SpecialResultModel.ReturnContentBean> {

    public SpecialListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its image is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_list, parent, false);
        }
        ImageView ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
        ImageUtils.displayNormalImgOnNet(ivGoods, list.get(position).getTypeheader());
        return convertView;
    }
}
