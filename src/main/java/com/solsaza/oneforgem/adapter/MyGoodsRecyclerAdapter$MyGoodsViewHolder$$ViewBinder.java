/*
 * Connects the six views of a goods row to the fields of MyGoodsRecyclerAdapter.MyGoodsViewHolder
 * through ButterKnife's Finder. bind finds each id in the source and casts it into the holder
 * field, and unbind clears those fields again. The holder's constructor triggers bind, so the
 * fields are ready before onBindViewHolder uses them.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.view.ButtonControlView;

public class MyGoodsRecyclerAdapter$MyGoodsViewHolder$$ViewBinder<T extends MyGoodsRecyclerAdapter.MyGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without this id makes binding fail with an error naming the
    // field.
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tvExchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.buttonControl, "field 'buttonControl'");
    // castView casts to the field's declared type, here the app's own ButtonControlView stepper.
    target.buttonControl = finder.castView(view, R.id.buttonControl, "field 'buttonControl'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the holder keeps no row views after unbinding.
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvExchange = null;
    target.tvNumber = null;
    target.buttonControl = null;
    target.tvAmount = null;
  }
}
