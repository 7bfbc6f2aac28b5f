/*
 * Binds FragmentModifyInput's three view fields and its save button by layout id, and nulls those
 * fields again on unbind.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import com.solsaza.oneforgem.R;

public class FragmentModifyInput$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentModifyInput> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tvInputHint, "field 'tvInputHint'");
    target.tvInputHint = finder.castView(view, R.id.tvInputHint, "field 'tvInputHint'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'saveUserInfo'");
    // The debouncing listener collapses rapid repeated taps into one saveUserInfo call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.saveUserInfo();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the save view.
    target.etInput = null;
    target.tvNotice = null;
    target.tvInputHint = null;
  }
}
