/*
 * Binds the nine views of FragmentOrderProgress and wires three click targets to its showBill and
 * share methods; unbind nulls the nine view fields.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jijunjie.myandroidlib.view.NoScrollListVIew;
import com.solsaza.oneforgem.R;

/**
 * Implements ButterKnife.ViewBinder directly, unlike the recycler binders, because
 * FragmentOrderProgress extends BaseFragment.
 */
public class FragmentOrderProgress$$ViewBinder<T extends FragmentOrderProgress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout lacks that id, so
    // fragment_order_progress must contain all nine views and the three clickable ones.
    view = finder.findRequiredView(source, R.id.lvProgress, "field 'lvProgress'");
    target.lvProgress = finder.castView(view, R.id.lvProgress, "field 'lvProgress'");
    view = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.ivLocation, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivGoods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.ivGoods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tvGoods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tvGoods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvShowBill, "method 'showBill'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so a double tap
    // calls showBill only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBill();
      }
    });
    view = finder.findRequiredView(source, R.id.llWeChatCircle, "method 'shareWechatCircle'");
    // The circle and friend rows both go through shareCore in the fragment, differing only in the
    // platform chosen there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareWechatCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.llWeChatFriend, "method 'shareWechatFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareWechatFriend();
      }
    });
  }

  /**
   * Only the view fields are nulled; the fragment checks several of them for null in its network
   * callback, which relies on this.
   */
  @Override public void unbind(T target) {
    target.lvProgress = null;
    target.ivLocation = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.ivGoods = null;
    target.tvGoods = null;
    target.tvNumber = null;
    target.tvTime = null;
  }
}
