/*
 * Binds the bottom sheet's hint text, remaining-count text, number control and two layouts to the
 * manager, and routes five tappable views to its single onClick handler. Unbind clears only the
 * five view fields; the click listeners stay attached to their views.
 */
package com.solsaza.oneforgem.helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class BottomDialogManager$$ViewBinder<T extends BottomDialogManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is looked up as required, so a sheet layout without one of these ids fails
    // binding with an error naming the field or method.
    view = finder.findRequiredView(source, R.id.tvNeedHint, "field 'tvNeedHint'");
    target.tvNeedHint = finder.castView(view, R.id.tvNeedHint, "field 'tvNeedHint'");
    // The view with id tvAchieve is stored in the field tvNumberNeed, and the description string
    // uses the field name in error messages.
    view = finder.findRequiredView(source, R.id.tvAchieve, "field 'tvNumberNeed'");
    target.tvNumberNeed = finder.castView(view, R.id.tvAchieve, "field 'tvNumberNeed'");
    view = finder.findRequiredView(source, R.id.buttonControl, "field 'buttonControl'");
    target.buttonControl = finder.castView(view, R.id.buttonControl, "field 'buttonControl'");
    view = finder.findRequiredView(source, R.id.rlNumberControl, "field 'rlNumberControl'");
    target.rlNumberControl = finder.castView(view, R.id.rlNumberControl, "field 'rlNumberControl'");
    view = finder.findRequiredView(source, R.id.llEnums, "field 'llEnums'");
    target.llEnums = finder.castView(view, R.id.llEnums, "field 'llEnums'");
    // Each of the five click views gets its own debouncing listener that forwards to the same
    // onClick, which then switches on the view id; ButterKnife's debouncing listener ignores
    // repeat clicks that arrive before the main thread enables it again.
    view = finder.findRequiredView(source, R.id.tvOne, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHundred, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGetAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvNeedHint = null;
    target.tvNumberNeed = null;
    target.buttonControl = null;
    target.rlNumberControl = null;
    target.llEnums = null;
  }
}
