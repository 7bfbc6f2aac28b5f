/*
 * Wires FragmentGiveSelect's views once its layout exists. bind first runs the base binder, then
 * finds each required view by id and casts it into the matching field. It also attaches debounced
 * click listeners that forward to restAll, give and searchUser. unbind clears the same five fields
 * after the base unbind, so the fragment keeps no view references afterward. The description
 * strings name the field or method, for the exception raised if a view is missing or has the wrong
 * type.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentGiveSelect$$ViewBinder<T extends FragmentGiveSelect> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    // The box view is both stored in a field and given the restAll listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.box, "field 'box' and method 'restAll'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.restAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    // ivGive and ivSearch are click targets only; no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ivGive, "method 'give'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.give(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSearch, "method 'searchUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchUser(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etInput = null;
    target.box = null;
    target.tvAccount = null;
    target.ivEmpty = null;
    target.tvUserName = null;
  }
}
