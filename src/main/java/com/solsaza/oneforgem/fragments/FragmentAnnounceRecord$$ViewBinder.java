/*
 * Extends the base recycler binder for the announce record fragment. bind first runs the
 * superclass binding, then finds and casts the loading bar and the empty text by id. unbind clears
 * the superclass fields before nulling these two.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentAnnounceRecord$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentAnnounceRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the inherited recycler fields before this class's own fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.pbLoading = null;
    target.tvEmpty = null;
  }
}
