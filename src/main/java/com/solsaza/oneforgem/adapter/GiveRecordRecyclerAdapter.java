/*
 * Shows give records in a RecyclerView, one row per entry, with the image, item name, count,
 * recipient nickname and time; the rows have no click handling.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.resultmodel.GiveRecordResultModel;
import com.sloop.fonts.FontsManager;

/**
 * 赠送记录列表的适配器
 */
public class GiveRecordRecyclerAdapter extends BaseRecyclerAdapter<GiveRecordResultModel.ReturnContentBean.PresentQueryListBean> {

    public GiveRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the view
        // itself.
        return new GiveRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_give_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiveRecordViewHolder viewHolder = (GiveRecordViewHolder) holder;
        GiveRecordResultModel.ReturnContentBean.PresentQueryListBean itemModel = list.get(position);

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());
        viewHolder.tvGoods.setText(itemModel.getGoodname());
        // Values are shown as returned, after fixed labels. For example, num 2 and nickname "abc"
        // give "X2" and "赠送对象：abc".
        viewHolder.tvAmount.setText("X" + itemModel.getNum());
        viewHolder.tvUserName.setText("赠送对象：" + itemModel.getNickname());
        viewHolder.tvTime.setText("赠送时间：" + itemModel.getCreatetime());
    }

    class GiveRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;

        public GiveRecordViewHolder(View itemView) {
            super(itemView);
            // Views are bound and the font applied once per holder; later binds only change the
            // text and image.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
