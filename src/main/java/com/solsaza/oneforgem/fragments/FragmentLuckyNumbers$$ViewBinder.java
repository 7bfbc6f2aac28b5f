/*
 * Binds the four views FragmentLuckyNumbers uses: each is looked up by id in the source and cast
 * to its field's type. unbind nulls all four, so the fragment's own null checks see them gone. It
 * implements the binder directly, so there is no parent binding to run.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentLuckyNumbers$$ViewBinder<T extends FragmentLuckyNumbers> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    // The view with id llLoading lands in the field named flLoading; findRequiredView fails if
    // that view is absent from the layout.
    view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
  }

  @Override public void unbind(T target) {
    target.tvGoods = null;
    target.grid = null;
    target.tvJoinCount = null;
    target.flLoading = null;
  }
}
