/*
 * Binds FragmentCharge's views once its layout exists: the pay-option frame and the amount grid
 * are found by id, cast and stored in the fragment's fields, and the confirm button is wired to
 * the fragment's confirmPay. unbind clears the two fields again.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jijunjie.myandroidlib.view.CheckableFrameLayout;
import com.jijunjie.myandroidlib.view.NoScrollGridView;
import com.solsaza.oneforgem.R;

public class FragmentCharge$$ViewBinder<T extends FragmentCharge> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlPayWeiXin, "field 'flWeChat'");
    target.flWeChat = (CheckableFrameLayout) finder.castView(view, R.id.rlPayWeiXin, "field 'flWeChat'");
    view = finder.findRequiredView(source, R.id.moneyChargeGrid, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.moneyChargeGrid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ivConfirmPay, "method 'confirmPay'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls confirmPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flWeChat = null;
    target.gridView = null;
  }
}
