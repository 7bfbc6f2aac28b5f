/*
 * Binds FragmentTenForGem's loading container after the base list fragment's views, and nulls it
 * again on unbind so later callbacks can tell the view is gone.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BasePtrListFragment$$ViewBinder;

public class FragmentTenForGem$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentTenForGem> extends BasePtrListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView makes the bind fail if the layout has no llLoading view.
    view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.flLoading = null;
  }
}
