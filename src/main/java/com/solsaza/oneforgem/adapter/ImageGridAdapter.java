/*
 * Shows a grid of image URLs, with one network-loaded image per cell.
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

/**
 * 晒单列表中晒单图片的适配器
 */
public class ImageGridAdapter extends BaseListAdapter<String> {

    public ImageGridAdapter(Context context) {
        super(context);
    }

    public void clear() {
        // Empties the adapter's own list in place and refreshes, so the grid shows nothing until a
        // new list is set.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no ViewHolder: the image view is looked up on every call, for new and
            // recycled cells alike.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        ImageUtils.displayNormalImgOnNet(ivImage, list.get(position));
        return convertView;
    }
}
