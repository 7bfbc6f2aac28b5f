/*
 * Connects a charge-record row's three text views to the holder's fields and releases them again.
 * bind looks each view up by id in the source and assigns it, and ButterKnife's required lookup
 * fails if a view is absent; unbind sets all three fields back to null.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class ChargeRecyclerAdapter$ChargeViewHolder$$ViewBinder<T extends ChargeRecyclerAdapter.ChargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAmounts, "field 'tvAmounts'");
    target.tvAmounts = finder.castView(view, R.id.tvAmounts, "field 'tvAmounts'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvAmounts = null;
    target.tvType = null;
  }
}
