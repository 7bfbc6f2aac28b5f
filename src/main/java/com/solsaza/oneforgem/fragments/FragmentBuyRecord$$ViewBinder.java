/*
 * Binds the buy-record fragment's views once the base binder has run: it sets the rlEmpty field
 * and sends clicks on tvBuyNow to buyNow, then clears rlEmpty again on unbind.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentBuyRecord$$ViewBinder<T extends FragmentBuyRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.tvBuyNow, "method 'buyNow'");
    // DebouncingOnClickListener filters out quick repeat taps before calling buyNow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling rlEmpty is what makes the fragment's configViewVisible skip its work after unbind.
    target.rlEmpty = null;
  }
}
