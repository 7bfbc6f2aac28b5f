/*
 * Looks up the goods-name label and the image container by id in the source and assigns them to
 * the activity. Unbind sets both fields back to null.
 */
package com.solsaza.oneforgem.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvGoodName, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tvGoodName, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.llImages, "field 'llImages'");
    target.llImages = finder.castView(view, R.id.llImages, "field 'llImages'");
  }

  @Override
  public void unbind(T target) {
    target.tvGoodName = null;
    target.llImages = null;
  }
}
