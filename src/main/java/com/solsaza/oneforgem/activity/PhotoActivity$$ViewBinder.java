/*
 * Binds PhotoActivity's pager field and sends back-button clicks to onBackButtonPress.
 * ButterKnife's debouncing listener drops rapid repeat clicks. unbind clears the pager reference.
 */
package com.solsaza.oneforgem.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btnNavigationLeft, "method 'onBackButtonPress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onBackButtonPress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the button view.
    target.viewPager = null;
  }
}
