/*
 * Binds FragmentChargeRecord's header views on top of what the base recycler fragment's binder
 * binds: super.bind runs first, then the four summary text views and the empty-state image are
 * found by id and stored in the fragment. unbind lets the base clear its fields, then nulls these
 * five.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentChargeRecord$$ViewBinder<T extends FragmentChargeRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, then the subclass's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvFrom, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tvFrom, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAmount = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvFrom = null;
    target.ivEmpty = null;
  }
}
