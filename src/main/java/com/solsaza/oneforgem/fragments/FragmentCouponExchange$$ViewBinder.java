/*
 * Connects the coupon-exchange fragment to its layout. bind looks up the required code input in
 * the given source and stores it in the target's field, then puts a debounced click listener on
 * the exchange button that calls the target's exchangeCoupon. unbind clears only the stored field
 * and leaves the listener on the view.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentCouponExchange$$ViewBinder<T extends FragmentCouponExchange> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etCouponCode, "field 'etCouponCode'");
    target.etCouponCode = finder.castView(view, R.id.etCouponCode, "field 'etCouponCode'");
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'exchangeCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.exchangeCoupon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCouponCode = null;
  }
}
