/*
 * Binds BaseListFragment's listView to the view with id listView in the source, failing if it is
 * absent. Unbind clears the reference again.
 */
package com.solsaza.oneforgem.base;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
