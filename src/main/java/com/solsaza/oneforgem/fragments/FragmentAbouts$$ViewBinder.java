/*
 * Connects the about page's three text views to its fields by id when the view is bound, and
 * clears them on unbind. A missing id makes findRequiredView throw during bind.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentAbouts$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentAbouts> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAppName, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tvAppName, "field 'tvAppName'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  /**
   * Reached from BaseFragment.onDestroyView through ButterKnife.unbind, so the fields are null
   * between view lifecycles.
   */
  @Override public void unbind(T target) {
    target.tvAppName = null;
    target.tvVersion = null;
    target.tvContent = null;
  }
}
