/*
 * Binds lottery announcement records to rows of a RecyclerView, each row showing the winner's
 * icon, nickname and area, user id, winning number, participation count, period and draw time.
 * onCreateViewHolder inflates item_announce_record_recycler into an AnnounceRecordViewHolder whose
 * fields ButterKnife fills. onBindViewHolder then reads the record at the row position from the
 * inherited list. Tapping a row opens the goods detail screen for that record, and tapping the
 * icon opens a user info page built from the winner's fields.
 */
package com.solsaza.oneforgem.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.models.resultmodel.AnnounceRecordResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;
import com.sloop.fonts.FontsManager;

public class AnnounceRecordRecyclerAdapter extends BaseRecyclerAdapter<AnnounceRecordResultModel.ReturnContentBean> {
    public AnnounceRecordRecyclerAdapter(Context context) {

        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AnnounceRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_announce_record_recycler, parent, false));

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry leaves the recycled holder as it was, including any click listeners set by
        // an earlier binding.
        final AnnounceRecordResultModel.ReturnContentBean itemModel = list.get(position);
        if (itemModel != null) {
            //获奖者：昵称 地区
            String winner = "获奖者：" + itemModel.getNickName() + " " + itemModel.getArea() + "";
            //用户ID：XXXXXXXXXXXXXX
            String winnerId = "用户ID：" + itemModel.getSid();
            //幸运号码：1345655677
            String winNumber = "幸运号码：" + itemModel.getWinnumber() + "";
            //本期参与：xx
            String joinCount = "本期参与：" + itemModel.getJoinCount() + "";
            final AnnounceRecordViewHolder viewHolder = (AnnounceRecordViewHolder) holder;
            ImageUtils.displayIconOnNet(viewHolder.ivUserIcon, itemModel.getHeader());
            // Each labelled line is passed with the value alone as the second argument and the red
            // color resource; concatenating with an empty string turns a null getter result into
            // the text "null".
            viewHolder.tvName.setText(SpanStringCreateUtils.createColorfulString(winner, "" + itemModel.getNickName(), context, R.color.red));
            viewHolder.tvUserId.setText(winnerId);
            viewHolder.tvWinNumber.setText(SpanStringCreateUtils.createColorfulString(winNumber, "" + itemModel.getWinnumber(), context, R.color.red));
            viewHolder.tvJoinNumber.setText(SpanStringCreateUtils.createColorfulString(joinCount, "" + itemModel.getJoinCount(), context, R.color.red));
            // %d needs an integral argument, so the period goes through Integer.valueOf; a period
            // of 12 gives 【第12期】.
            viewHolder.tvIssue.setText(String.format("【第%d期】", Integer.valueOf(itemModel.getPeriod())));
            viewHolder.tvTime.setText(itemModel.getLotterytime());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, because it is cast for
                    // overridePendingTransition after GoodDetailActivity is started with the
                    // record's id as fightId and its period as an Integer extra.
                    context.startActivity(new Intent(context, GoodDetailActivity.class).putExtra("fightId", itemModel.getId()).putExtra("period", Integer.valueOf(itemModel.getPeriod())));
                    ((Activity) context).overridePendingTransition(R.anim.default_start_left_in_anim, R.anim.default_start_right_out_anim);

                }
            });

            viewHolder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user info page takes a ShowResultModel bean, so only nickname, header
                    // and winnumid (as numid) are copied into a new one, which goes into the
                    // Bundle as the Parcelable "data".
                    ShowResultModel.ReturnContentBean item = new ShowResultModel.ReturnContentBean();
                    item.setNickname(itemModel.getNickName());
                    item.setHeader(itemModel.getHeader());
                    item.setNumid(itemModel.getWinnumid());

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", item);
                    //用户信息
                    FragmentContainerActivity.startFragmentActivity(context, "用户信息", FragmentActivityManager.USER_INFO, bundle);

                }
            });

        }
    }

    class AnnounceRecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivUserIcon)
        ImageView ivUserIcon;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvUserId)
        TextView tvUserId;
        @Bind(R.id.tvWinNumber)
        TextView tvWinNumber;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinNumber;
        @Bind(R.id.tvGood)
        TextView tvIssue;
        @Bind(R.id.tvTime)
        TextView tvTime;

        public AnnounceRecordViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder and must run
            // before any field is used; FontsManager then changes the fonts of the inflated views.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }
    }
}
