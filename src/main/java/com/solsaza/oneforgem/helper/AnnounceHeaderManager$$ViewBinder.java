/*
 * Binds the announcement header's eight views, the countdown and seven text views, to the
 * manager's fields by resource id, and clears them again on unbind.
 */
package com.solsaza.oneforgem.helper;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class AnnounceHeaderManager$$ViewBinder<T extends AnnounceHeaderManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout that lacks any of these ids fails binding
    // with an error naming the field; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdownView, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.tvNumber1, "field 'tvNumber1'");
    target.tvNumber1 = finder.castView(view, R.id.tvNumber1, "field 'tvNumber1'");
    view = finder.findRequiredView(source, R.id.tvNumber2, "field 'tvNumber2'");
    target.tvNumber2 = finder.castView(view, R.id.tvNumber2, "field 'tvNumber2'");
    view = finder.findRequiredView(source, R.id.tvNumber3, "field 'tvNumber3'");
    target.tvNumber3 = finder.castView(view, R.id.tvNumber3, "field 'tvNumber3'");
    view = finder.findRequiredView(source, R.id.tvNumber4, "field 'tvNumber4'");
    target.tvNumber4 = finder.castView(view, R.id.tvNumber4, "field 'tvNumber4'");
    view = finder.findRequiredView(source, R.id.tvNumber5, "field 'tvNumber5'");
    target.tvNumber5 = finder.castView(view, R.id.tvNumber5, "field 'tvNumber5'");
    view = finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tvPeriod, "field 'tvPeriod'");
  }

  /**
   * Nulling every bound field stops the manager from holding the header views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.countdownView = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvNumber5 = null;
    target.tvPeriod = null;
  }
}
