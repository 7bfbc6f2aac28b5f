/*
 * Binds the three views of a VIP store row holder by id and clears them again on unbind.
 * findRequiredView throws during bind if any of these ids is missing from the row layout.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class VIPStoreRecyclerAdapter$VIPStoreViewHolder$$ViewBinder<T extends VIPStoreRecyclerAdapter.VIPStoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
  }

  /**
   * Nulls each reference so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvValue = null;
  }
}
