/*
 * Binds the five views of a give-record row to GiveRecordViewHolder's fields by id, and nulls them
 * on unbind; the holder's constructor reaches it through ButterKnife.bind. Each lookup is
 * required, so a layout without ivGoods, tvGoods, tvAmount, tvUserName or tvTime fails at bind
 * time. The quoted strings only label the field in that error.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class GiveRecordRecyclerAdapter$GiveRecordViewHolder$$ViewBinder<T extends GiveRecordRecyclerAdapter.GiveRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Clears the references so the holder stops pointing at the row views.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvAmount = null;
    target.tvUserName = null;
    target.tvTime = null;
  }
}
