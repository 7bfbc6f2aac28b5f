/*
 * Looks up the four coupon row views by id, casts them into the holder's fields, and nulls those
 * fields on unbind.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class CouponRecyclerAdapter$CouponRecyclerViewHolder$$ViewBinder<T extends CouponRecyclerAdapter.CouponRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvScope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tvScope, "field 'tvScope'");
    // The field llContent is bound to the view with id content, so the layout must use that id and
    // not one named after the field.
    view = finder.findRequiredView(source, R.id.content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvScope = null;
    target.llContent = null;
    target.tvTime = null;
  }
}
