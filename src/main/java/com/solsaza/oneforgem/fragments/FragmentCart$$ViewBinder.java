/*
 * Connects FragmentCart's view fields and click handlers to the views that a Butter Knife Finder
 * locates in a source. bind looks up each required view by its id and casts it into the matching
 * field of the target. It also attaches debounced listeners that call checkOut and refreshFavor.
 * unbind nulls the seven view fields so the fragment no longer holds those views.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentCart$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentCart> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.lvGoods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lvGoods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.rlBottom, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.rlBottom, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.box, "field 'box'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
    // The layout id llLoading feeds the field flLoading, so renaming either one means updating
    // both.
    view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.gdFavor, "field 'gdFavor'");
    target.gdFavor = finder.castView(view, R.id.gdFavor, "field 'gdFavor'");
    view = finder.findRequiredView(source, R.id.ivCheckOut, "method 'checkOut'");
    // Debouncing drops a tap that closely follows a handled one, so quick repeat taps don't start
    // several checkouts.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkOut();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFavorRefresh, "method 'refreshFavor'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refreshFavor();
        }
      });
  }

  /**
   * Only the fields are cleared here, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.lvGoods = null;
    target.bottomBar = null;
    target.box = null;
    target.tvAccount = null;
    target.rlEmpty = null;
    target.flLoading = null;
    target.gdFavor = null;
  }
}
