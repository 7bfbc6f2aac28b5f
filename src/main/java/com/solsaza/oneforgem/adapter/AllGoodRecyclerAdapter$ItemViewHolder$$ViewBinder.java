/*
 * Fills the goods row holder's six bound view fields from its layout and nulls them on unbind. The
 * imageView and animating fields are not touched here.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.view.CustomSeekBar;
import com.solsaza.oneforgem.R;

public class AllGoodRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends AllGoodRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is missing, and castView converts the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    // The tvNeed field is filled from the R.id.tvNeedHint view, not from an id matching the
    // field's own name.
    view = finder.findRequiredView(source, R.id.tvNeedHint, "field 'tvNeed'");
    target.tvNeed = finder.castView(view, R.id.tvNeedHint, "field 'tvNeed'");
    view = finder.findRequiredView(source, R.id.ivCart, "field 'ivCart'");
    target.ivCart = finder.castView(view, R.id.ivCart, "field 'ivCart'");
  }

  /**
   * Clears only the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.seekBar = null;
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvJoinCount = null;
    target.tvNeed = null;
    target.ivCart = null;
  }
}
