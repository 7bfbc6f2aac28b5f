/*
 * Binds the five views of an exchange-record row to ExchangeRecordViewHolder's fields by id, and
 * nulls them on unbind. This is the binder used when the holder's constructor calls
 * ButterKnife.bind. Every id is required, so a row layout lacking one fails at bind time, and the
 * quoted field names only appear in that failure message.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class ExchangeRecordRecyclerAdapter$ExchangeRecordViewHolder$$ViewBinder<T extends ExchangeRecordRecyclerAdapter.ExchangeRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tvGood, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * Drops the view references so the holder no longer points at them.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGood = null;
    target.tvAmount = null;
    target.tvOrder = null;
    target.tvTime = null;
  }
}
