/*
 * Binds the fragment's empty-state image after the base recycler binder has bound its own views,
 * and on unbind runs the base unbind before clearing that image reference.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentWinRecord$$ViewBinder<T extends FragmentWinRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivEmpty = null;
  }
}
