/*
 * Looks up the seven views of a win record row by id, casts each one to its field type and stores
 * it on the holder; unbind clears them. findRequiredView throws if an id is missing from the
 * layout, and castView throws if the found view does not match the field's type.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class WinRecordRecyclerAdapter$WinRecordViewHolder$$ViewBinder<T extends WinRecordRecyclerAdapter.WinRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the one local view: find it by id, then cast and assign it before moving on
    // to the next id.
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tvGood, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.tvWinNumber, "field 'tvWinNumber'");
    target.tvWinNumber = finder.castView(view, R.id.tvWinNumber, "field 'tvWinNumber'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tvShare, "field 'tvShare'");
  }

  /**
   * Clearing every field releases the holder's references to the row's views; this list must cover
   * the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGood = null;
    target.tvWinNumber = null;
    target.tvJoinCount = null;
    target.tvTime = null;
    target.tvShow = null;
    target.tvShare = null;
  }
}
