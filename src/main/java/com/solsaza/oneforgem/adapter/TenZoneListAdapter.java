/*
 * Builds rows for a goods list used both for the ten-yuan zone and for topic lists, switched by a
 * constructor flag. Each row keeps its views in a ViewHolder stored as the row's tag. A bind fills
 * the image, the name, the joined and needed counts as colored number spans, and a progress bar.
 * It then wires a click that opens the goods detail screen with the item's id and period.
 */
package com.solsaza.oneforgem.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.view.CustomSeekBar;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseListAdapter;
import com.solsaza.oneforgem.models.resultmodel.SubjectListResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 十元专区和专题商品列表的适配器
 */
public class TenZoneListAdapter extends BaseListAdapter<SubjectListResultModel.ReturnContentBean> {

    /**
     * When true every row shows the ten-yuan tag; otherwise the tag is hidden.
     */
    private boolean isTenZone;

    public TenZoneListAdapter(Context context, boolean isTenZone) {
        super(context);
        this.isTenZone = isTenZone;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the tag; recycled rows read them
        // back from there.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ten_zone_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.ivGoods);
            viewHolder.tvGoods = (TextView) convertView.findViewById(R.id.tvGoods);
            viewHolder.seekBar = (CustomSeekBar) convertView.findViewById(R.id.seekBar);
            viewHolder.tvJoinCount = (TextView) convertView.findViewById(R.id.tvJoinCount);
            viewHolder.tvNeed = (TextView) convertView.findViewById(R.id.tvNeedHint);
            viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FontsManager.changeFonts(convertView);

        final SubjectListResultModel.ReturnContentBean itemModel = list.get(position);
        // A null entry returns the row unchanged, so recycled text and the old click listener stay
        // in place.
        if (itemModel == null) {
            return convertView;
        }
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getGoodheader());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        String join = "已参与人次:" + itemModel.getNowpeople();
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(join,
                itemModel.getNowpeople() + "", context, R.color.red, R.color.appThemeColor));
        String need = "总需:" + itemModel.getNeedpeople();
        viewHolder.tvNeed.setText(SpanStringCreateUtils.createColorfulString(need,
                itemModel.getNeedpeople() + "", context, R.color.red, R.color.appThemeColor));
        // Progress is a truncated integer percentage. For example, 37 joined of 120 needed gives
        // 3700 / 120 = 30. Multiplying first keeps the value, since 37 / 120 alone would be 0.
        viewHolder.seekBar.setProgress(itemModel.getNowpeople() * 100 / itemModel.getNeedpeople());
        if (isTenZone) {
            viewHolder.tvTag.setText("十元");
            viewHolder.tvTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row opens the item it now shows, not
        // the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing id is sent as 0; otherwise the id string must parse as a decimal
                // integer, or parseInt throws.
                BaseActivity.launchActivity((Activity) context, new Intent(context, GoodDetailActivity.class)
                        .putExtra("fightId", Integer.parseInt(itemModel.getId() == null ? "0" : itemModel.getId()))
                        .putExtra("period", itemModel.getPeriod()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivGoods;
        TextView tvGoods;
        CustomSeekBar seekBar;
        TextView tvJoinCount;
        TextView tvNeed;
        TextView tvTag;
    }
}
