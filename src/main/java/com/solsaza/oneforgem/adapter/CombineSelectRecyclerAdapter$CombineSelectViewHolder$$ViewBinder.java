/*
 * Connects each view field of the cart row holder to the view with the matching id in the inflated
 * row layout, and clears those fields again on unbind. bind looks up every id as required and
 * casts the found view to the field's declared type. The row layout must therefore contain all
 * eight ids, each with a view type that fits its field.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.view.CheckableFrameLayout;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.view.ButtonControlView;

public class CombineSelectRecyclerAdapter$CombineSelectViewHolder$$ViewBinder<T extends CombineSelectRecyclerAdapter.CombineSelectViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id under source and then casts it into the target field.
   * The quoted text names the field in the error raised when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.flLine, "field 'flLine'");
    target.flLine = finder.castView(view, R.id.flLine, "field 'flLine'");
    view = finder.findRequiredView(source, R.id.box, "field 'box'");
    target.box = finder.castView(view, R.id.box, "field 'box'");
    view = finder.findRequiredView(source, R.id.flCheck, "field 'flCheck'");
    target.flCheck = finder.castView(view, R.id.flCheck, "field 'flCheck'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.buttonControl, "field 'buttonControl'");
    target.buttonControl = finder.castView(view, R.id.buttonControl, "field 'buttonControl'");
  }

  /**
   * Nulls all eight fields, so the holder keeps no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvAmount = null;
    target.flLine = null;
    target.box = null;
    target.flCheck = null;
    target.tvNumber = null;
    target.buttonControl = null;
  }
}
