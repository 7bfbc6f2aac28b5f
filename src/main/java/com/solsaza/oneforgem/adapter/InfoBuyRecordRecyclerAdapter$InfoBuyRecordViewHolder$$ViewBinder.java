package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class InfoBuyRecordRecyclerAdapter$InfoBuyRecordViewHolder$$ViewBinder<T extends InfoBuyRecordRecyclerAdapter.InfoBuyRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tvGood, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvWinNumber, "field 'tvWinNumber'");
    target.tvWinNumber = finder.castView(view, R.id.tvWinNumber, "field 'tvWinNumber'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    view = finder.findRequiredView(source, R.id.tvWatchNumber, "field 'tvWatchNumber'");
    target.tvWatchNumber = finder.castView(view, R.id.tvWatchNumber, "field 'tvWatchNumber'");
  }

  @Override public void unbind(T target) {
    target.tvGood = null;
    target.ivGoods = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvWinNumber = null;
    target.tvJoinCount = null;
    target.tvWatchNumber = null;
  }
}
