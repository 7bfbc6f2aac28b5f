/*
 * Feeds a fixed three-cell grid for picking photos to upload. Cells before the end of the
 * PhotoInfo list show those photos, the next cell shows the select button and any later cell is
 * hidden. setList replaces the photos and records whether their paths are local files, which
 * decides how getView loads them. getList returns the same list the cells are drawn from.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.solsaza.oneforgem.R;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

public class ShowUploadGridAdapter extends BaseAdapter {
    private ArrayList<PhotoInfo> list = new ArrayList<>();
    private Context context;
    private int defaultCount = 1;
    /**
     * True when the paths point to files on the device, false when they are loaded from the
     * network.
     */
    private boolean isFromPhone;

    public ShowUploadGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always three cells, whatever the photo count; getView decides what each one shows.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_combine_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivPhoto = (ImageView) convertView.findViewById(R.id.ivTarget);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FontsManager.changeFonts(convertView);
        // Square cells, a third of the screen width less 40 dp. For example, a 1080 px screen
        // where 40 dp is 120 px gives 320 px cells.
        convertView.getLayoutParams().height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40)) / 3;
        convertView.getLayoutParams().width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40)) / 3;
        convertView.requestLayout();
        // Resets a recycled cell to the button image before any load, so it keeps no stale photo.
        viewHolder.ivPhoto.setImageResource(R.drawable.btn_show_select);
        // With one photo, cell 0 shows it, cell 1 shows the button and cell 2 is hidden. With
        // three photos, every cell shows a photo and no button appears.
        if (position < list.size()) {
            viewHolder.ivPhoto.setVisibility(View.VISIBLE);
            // The view's tag holds the photo path of the cell.
            viewHolder.ivPhoto.setTag(list.get(position).getPhotoPath());
            if (isFromPhone) {
                ImageUtils.displayLocImg(viewHolder.ivPhoto, list.get(position).getPhotoPath());
            } else {
                ImageUtils.displayNormalImgOnNet(viewHolder.ivPhoto, list.get(position).getPhotoPath());
            }
            LogUtils.e("image path" + list.get(position).getPhotoPath());
        } else if (position == list.size()) {
            viewHolder.ivPhoto.setVisibility(View.VISIBLE);
            viewHolder.ivPhoto.setImageResource(R.drawable.btn_show_select);
        } else {
            viewHolder.ivPhoto.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivPhoto;
    }

    public boolean isFromPhone() {
        return isFromPhone;
    }

    /**
     * Stores the source flag, then replaces the photos by copying, so later changes to the
     * caller's list don't reach the grid.
     */
    public void setList(List<PhotoInfo> list, boolean isFromPhone) {
        this.isFromPhone = isFromPhone;
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after notifyDataSetChanged.
     */
    public ArrayList<PhotoInfo> getList() {
        return list;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
        this.notifyDataSetChanged();
    }
}
