/*
 * Binds the announce fragment's views with ButterKnife. bind finds each required view by id in the
 * source and casts it into the matching target field, and unbind sets both fields back to null so
 * the fragment drops its view references.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentAnnounce$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentAnnounce> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.flLoading = null;
    target.recyclerView = null;
  }
}
