/*
 * Binds the address list's RecyclerView field and makes the add button call addAddress. The
 * debouncing listener ignores further taps that arrive right after a handled one.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentAddressList$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentAddressList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvAdd, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addAddress();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared here; the add button's click listener is not removed.
    target.recyclerView = null;
  }
}
