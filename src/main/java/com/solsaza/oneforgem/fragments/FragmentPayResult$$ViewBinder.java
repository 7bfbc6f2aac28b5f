/*
 * Connects FragmentPayResult's annotated fields and click handlers to the views of its layout.
 * bind looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target, then wraps the handler calls in debouncing listeners. unbind later nulls only the
 * fields. Every lookup is required, so a layout missing any of these ids makes binding fail with
 * the quoted description, and the fragment can rely on each field being non-null between bind and
 * unbind.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentPayResult$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentPayResult> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBuyInfo, "field 'tvBuyInfo'");
    target.tvBuyInfo = finder.castView(view, R.id.tvBuyInfo, "field 'tvBuyInfo'");
    view = finder.findRequiredView(source, R.id.ivNoCrit, "field 'ivNoCrit'");
    target.ivNoCrit = finder.castView(view, R.id.ivNoCrit, "field 'ivNoCrit'");
    // One lookup serves both the ivExplain field and its click listener, so the cast view and the
    // view that calls onClick are the same object.
    view = finder.findRequiredView(source, R.id.ivCritExplain, "field 'ivExplain' and method 'onClick'");
    target.ivExplain = finder.castView(view, R.id.ivCritExplain, "field 'ivExplain'");
    // DebouncingOnClickListener forwards only the first of clicks that arrive in quick succession
    // to doClick, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCrit, "field 'llCrit'");
    target.llCrit = finder.castView(view, R.id.llCrit, "field 'llCrit'");
    view = finder.findRequiredView(source, R.id.tvTwice, "field 'tvTwice'");
    target.tvTwice = finder.castView(view, R.id.tvTwice, "field 'tvTwice'");
    view = finder.findRequiredView(source, R.id.tvTenth, "field 'tvTenth'");
    target.tvTenth = finder.castView(view, R.id.tvTenth, "field 'tvTenth'");
    view = finder.findRequiredView(source, R.id.tvHundredth, "field 'tvHundredth'");
    target.tvHundredth = finder.castView(view, R.id.tvHundredth, "field 'tvHundredth'");
    view = finder.findRequiredView(source, R.id.tvFifth, "field 'tvFifth'");
    target.tvFifth = finder.castView(view, R.id.tvFifth, "field 'tvFifth'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tvCalculate, "field 'tvCalculate'");
    target.tvCalculate = finder.castView(view, R.id.tvCalculate, "field 'tvCalculate'");
    view = finder.findRequiredView(source, R.id.lvDetail, "field 'lvDetail'");
    target.lvDetail = finder.castView(view, R.id.lvDetail, "field 'lvDetail'");
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    // tvShowAll, tvDetail, tvBuyContinue and tvReadRecord are looked up only to attach listeners.
    // No field holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvShowAll, "method 'onSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelect(p0);
        }
      });
    // Both tabs route to the same onSelect, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tvDetail, "method 'onSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBuyContinue, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvReadRecord, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields and leaves the listeners set in bind on their views.
   * FragmentPayResult's network callbacks check tvTenth against null to detect that this has run.
   */
  @Override
  public void unbind(T target) {
    target.tvBuyInfo = null;
    target.ivNoCrit = null;
    target.ivExplain = null;
    target.llCrit = null;
    target.tvTwice = null;
    target.tvTenth = null;
    target.tvHundredth = null;
    target.tvFifth = null;
    target.tvAll = null;
    target.tvCalculate = null;
    target.lvDetail = null;
    target.llAll = null;
    target.tvAccount = null;
  }
}
