/*
 * Binds the seven views of FragmentCombineDetail by id. bind looks each one up as a required view,
 * casts it to the field's type and stores it on the target. unbind sets the same fields back to
 * null.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentCombineDetail$$ViewBinder<T extends FragmentCombineDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so every id here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ivTarget, "field 'ivTarget'");
    target.ivTarget = finder.castView(view, R.id.ivTarget, "field 'ivTarget'");
    view = finder.findRequiredView(source, R.id.flTarget, "field 'flTarget'");
    target.flTarget = finder.castView(view, R.id.flTarget, "field 'flTarget'");
    view = finder.findRequiredView(source, R.id.tvTarget, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tvTarget, "field 'tvTarget'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvNumberHint, "field 'tvNumberHint'");
    target.tvNumberHint = finder.castView(view, R.id.tvNumberHint, "field 'tvNumberHint'");
    view = finder.findRequiredView(source, R.id.lvGoods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lvGoods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment's network callbacks detect, by checking for null, that
    // the views are gone.
    target.ivTarget = null;
    target.flTarget = null;
    target.tvTarget = null;
    target.tvAmount = null;
    target.tvNumberHint = null;
    target.lvGoods = null;
    target.llLoading = null;
  }
}
