/*
 * Binds the views and clicks of FragmentCombineGoods. bind looks up each required view by id,
 * casts it into the matching field and attaches click handlers, and unbind nulls the fields again.
 * Two of the ids also route their clicks to fragment methods.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentCombineGoods$$ViewBinder<T extends FragmentCombineGoods> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = finder.castView(view, R.id.ivHint, "field 'ivHint'");
    view = finder.findRequiredView(source, R.id.ivTarget, "field 'ivTarget'");
    target.ivTarget = finder.castView(view, R.id.ivTarget, "field 'ivTarget'");
    view = finder.findRequiredView(source, R.id.tvTarget, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tvTarget, "field 'tvTarget'");
    // The ivDelete view is stored in the field ivChangeTarget and its click calls selectTarget, so
    // the field name and the id differ.
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivChangeTarget' and method 'selectTarget'");
    target.ivChangeTarget = finder.castView(view, R.id.ivDelete, "field 'ivChangeTarget'");
    // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
    // handled, so a fast double tap runs selectTarget once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTarget(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.buttonControl, "field 'buttonControl'");
    target.buttonControl = finder.castView(view, R.id.buttonControl, "field 'buttonControl'");
    view = finder.findRequiredView(source, R.id.lvGoods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lvGoods, "field 'lvGoods'");
    // ivCombine has no field; it is looked up only to attach the click that calls combine.
    view = finder.findRequiredView(source, R.id.ivCombine, "method 'combine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.combine();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // ivCombine does not appear here because no field holds it.
    target.ivHint = null;
    target.ivTarget = null;
    target.tvTarget = null;
    target.ivChangeTarget = null;
    target.tvAmount = null;
    target.buttonControl = null;
    target.lvGoods = null;
  }
}
