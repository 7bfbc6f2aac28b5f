/*
 * Fills the eight view fields of an AnnounceRecyclerViewHolder, including the CountDownTextView
 * tvCount, from an inflated grid cell and nulls them on unbind. bind finds each required view by
 * id on the source and casts it to the declared field type, so a view of another class under the
 * same id fails at bind time rather than later.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.view.CountDownTextView;
import com.solsaza.oneforgem.R;

public class AnnounceRecyclerAdapter$AnnounceRecyclerViewHolder$$ViewBinder<T extends AnnounceRecyclerAdapter.AnnounceRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here must exist in the layout, or findRequiredView reports the missing field by
    // name.
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.ivNotice, "field 'ivNotice'");
    target.ivNotice = finder.castView(view, R.id.ivNotice, "field 'ivNotice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvWinner, "field 'tvWinner'");
    target.tvWinner = finder.castView(view, R.id.tvWinner, "field 'tvWinner'");
    view = finder.findRequiredView(source, R.id.tvWinNumber, "field 'tvWinNumber'");
    target.tvWinNumber = finder.castView(view, R.id.tvWinNumber, "field 'tvWinNumber'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields bind set, leaving the holder with no reference to the
    // cell's views.
    target.ivGoods = null;
    target.tvGoods = null;
    target.ivNotice = null;
    target.tvCount = null;
    target.tvWinner = null;
    target.tvWinNumber = null;
    target.tvJoinCount = null;
    target.tvTime = null;
  }
}
