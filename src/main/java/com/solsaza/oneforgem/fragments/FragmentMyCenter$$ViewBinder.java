/*
 * Binds FragmentMyCenter's nine view fields from their layout ids, and routes taps on the avatar
 * and on the settings row to the fragment's onClick(View). unbind nulls all nine fields.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import com.solsaza.oneforgem.R;

public class FragmentMyCenter$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentMyCenter> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pull_refresh id is bound to the field named ptrLayout, so the field and id names differ.
    view = finder.findRequiredView(source, R.id.pull_refresh, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.pull_refresh, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    // One lookup serves both the avatar field and its click listener.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        // The tapped view is passed on, so onClick can switch on its id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gridLayout, "field 'gridLayout'");
    // The llLoading id is bound to the field flLoading.
    view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
    // llSetting gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llSetting, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The debouncing listeners are left on the views; only the fields are cleared.
    target.ptrLayout = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvBalance = null;
    target.ivUserIcon = null;
    target.scrollView = null;
    target.llContent = null;
    target.gridLayout = null;
    target.flLoading = null;
  }
}
