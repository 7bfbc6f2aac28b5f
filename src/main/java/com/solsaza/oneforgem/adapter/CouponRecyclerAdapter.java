/*
 * Shows a list of coupons, each row giving a status text, an expiry date and the goods the coupon
 * applies to. The tag passed to the constructor is read when each holder is created: when it is
 * false, every row gets the used-coupon background. setList replaces the items and redraws the
 * list.
 */
package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.models.resultmodel.CouponResultModel;
import com.sloop.fonts.FontsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 优惠卷内容列表显示
 */
public class CouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CouponResultModel.ReturnContentBean> list;
    private Context context;
    /**
     * When false, every row uses the used-coupon background. It is set only in the constructor.
     */
    private boolean tag;
    LinearLayout content;

    public CouponRecyclerAdapter(Context context, boolean tag) {
        this.context = context;
        this.tag = tag;
        list = new ArrayList<>();

    }

    public void setList(List<CouponResultModel.ReturnContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponRecyclerViewHolder viewHolder = (CouponRecyclerViewHolder) holder;
        // Status codes other than the three constants fall back to the unused text.
        switch (list.get(position).getStatus()) {
            case CouponResultModel.UNUSE:
                viewHolder.tvState.setText("未使用");
                break;
            case CouponResultModel.USED:
                viewHolder.tvState.setText("已使用");
                break;
            case CouponResultModel.OUT_OF_DATE:
                viewHolder.tvState.setText("已过期");
                break;
            default:
                viewHolder.tvState.setText("未使用");
                break;
        }
        // getValidtime is treated as epoch milliseconds and shown as a yyyy-MM-dd date in the
        // device's default time zone.
        viewHolder.tvTime.setText("有效期至" + createTimeString(list.get(position).getValidtime()));
        viewHolder.tvScope.setText("适用范围：" + list.get(position).getGoodname());

    }

    private String createTimeString(long milliSecond) {
        // A new formatter is made on each call, so no formatter state is shared between binds.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(milliSecond);
        return myFmt.format(date);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CouponRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTime)
        TextView tvTime;

        public CouponRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The fields are set by ButterKnife.bind just above, so llContent can be read only
            // after that call. The background is set once here and is not reset when the holder is
            // rebound.
            if (!tag) {
                llContent.setBackgroundResource(R.drawable.coupon_used_background);
            }
            FontsManager.changeFonts(itemView);
        }

        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvScope)
        TextView tvScope;
        @Bind(R.id.content)
        LinearLayout llContent;
    }
}
