/*
 * Looks up the view with id imageView, failing if the layout lacks it, and stores it in
 * FragmentPhoto.ivPhoto. unbind sets that field back to null.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentPhoto$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentPhoto> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.imageView, "field 'ivPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
  }
}
