/*
 * Binds FragmentGoodList's two view fields after the base binder runs. The loading row and the tab
 * strip are found by id, cast and stored. unbind clears both fields after the base unbind. No
 * click listeners are attached here.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentGoodList$$ViewBinder<T extends FragmentGoodList> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.llLoading = null;
    target.tabLayout = null;
  }
}
