package com.solsaza.oneforgem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息页中其他用户许愿记录的适配器
 */
public class InfoBuyRecordRecyclerAdapter extends BaseRecyclerAdapter<CommonGoodBean> {

    @Override
    public void setList(List<CommonGoodBean> list) {
        ArrayList<CommonGoodBean> nList = new ArrayList<CommonGoodBean>();
        for (CommonGoodBean b : list) {
            if (b.getGoodid() != null)
                nList.add(b);
        }
        super.setList(nList);
    }

    @Override
    public void addMore(List<CommonGoodBean> list) {
        ArrayList<CommonGoodBean> nList = new ArrayList<CommonGoodBean>();
        for (CommonGoodBean b : list) {
            if (b.getGoodid() != null)
                nList.add(b);
        }
        super.addMore(nList);
    }

    public InfoBuyRecordRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoBuyRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        InfoBuyRecordViewHolder viewHolder = (InfoBuyRecordViewHolder) holder;
        final CommonGoodBean itemModel = list.get(position);
        if (itemModel == null) {
            return;
        }
        String nameString = "【第" + itemModel.getPeriod() + "期】" + itemModel.getGoodname();
        viewHolder.tvGood.setText(nameString);
        String valueString = "商品价值：¥" + itemModel.getGoodprice();
        viewHolder.tvValue.setText(valueString);
        String joinString = "本期参与：" + itemModel.getJoincount() + "人次";
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinString, itemModel.getJoincount() + "", context, R.color.red));

        String winNumber = itemModel.getWinnnumber();
        if (TextUtils.isEmpty(winNumber)) {
            viewHolder.tvTime.setText("揭晓时间：未揭晓");
            viewHolder.tvWinNumber.setVisibility(View.GONE);
        } else {
            viewHolder.tvWinNumber.setVisibility(View.VISIBLE);
            viewHolder.tvWinNumber.setText("中奖号码：" + winNumber);
            viewHolder.tvTime.setText("揭晓时间：" + itemModel.getLotterytime());
        }

        viewHolder.tvWatchNumber.setText(SpanStringCreateUtils.createUnderLinedString("查看TA的号码", "查看TA的号码"));

        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, itemModel.getMidheader());

        if (onItemEventListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemEventListener.onItemClick(v, holder.getAdapterPosition(), itemModel);
                }
            });

            viewHolder.tvWatchNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnItemEventListener) onItemEventListener).onDetailClick(v, holder.getAdapterPosition(), itemModel);
                }
            });
        }
    }

    public interface OnItemEventListener extends BaseRecyclerAdapter.BaseOnItemEventListener<CommonGoodBean> {
        void onDetailClick(View view, int position, CommonGoodBean bean);
    }

    class InfoBuyRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvGood)
        TextView tvGood;
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvValue)
        TextView tvValue;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvWinNumber)
        TextView tvWinNumber;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvWatchNumber)
        TextView tvWatchNumber;

        public InfoBuyRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            FontsManager.changeFonts(itemView);
        }
    }
}
