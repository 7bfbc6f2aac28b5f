/*
 * Connects a combine-record row's six views, five text views and one image view, to the holder's
 * fields and releases them again. bind looks each view up by id in the source and casts it to the
 * field's type, and the required lookup fails if a view is absent. unbind sets every field back to
 * null so the holder no longer refers to the row's views.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class CombineRecordRecyclerAdapter$CombineRecordViewHolder$$ViewBinder<T extends CombineRecordRecyclerAdapter.CombineRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvGood'");
    target.tvGood = finder.castView(view, R.id.tvGood, "field 'tvGood'");
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvWinNumber, "field 'tvWinNumber'");
    target.tvWinNumber = finder.castView(view, R.id.tvWinNumber, "field 'tvWinNumber'");
    view = finder.findRequiredView(source, R.id.tvWatchDetail, "field 'tvWatchDetail'");
    target.tvWatchDetail = finder.castView(view, R.id.tvWatchDetail, "field 'tvWatchDetail'");
  }

  /**
   * Only clears the holder's references and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.tvGood = null;
    target.ivGoods = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvWinNumber = null;
    target.tvWatchDetail = null;
  }
}
