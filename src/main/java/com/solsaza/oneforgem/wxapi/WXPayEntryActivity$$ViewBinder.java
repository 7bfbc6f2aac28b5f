/*
 * Binds WXPayEntryActivity's layout views to its fields and its click handlers to its methods
 * through ButterKnife's Finder. bind runs when the activity calls ButterKnife.bind, and unbind
 * later clears the view fields.
 */
package com.solsaza.oneforgem.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is missing from the source
   * layout, so every id here must exist in the inflated layout; castView then casts the view to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    // The tvAchieve id fills the tvHint field, so the description names the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.tvAchieve, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvAchieve, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.llSuccess, "field 'llSuccess'");
    target.llSuccess = finder.castView(view, R.id.llSuccess, "field 'llSuccess'");
    view = finder.findRequiredView(source, R.id.llFail, "field 'llFail'");
    target.llFail = finder.castView(view, R.id.llFail, "field 'llFail'");
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The action views are not stored in fields; each gets a debouncing listener that ignores
    // rapid repeat clicks and then calls the activity method.
    view = finder.findRequiredView(source, R.id.btnNavigationLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBackToCenter, "method 'backToCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backToCenter();
      }
    });
    // Both tvBackToCenter and tvBack go to backToCenter, and both tvBuyContinue and tvReBuy go to
    // continueBuy.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'backToCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backToCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBuyContinue, "method 'continueBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continueBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.tvReBuy, "method 'continueBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continueBuy();
      }
    });
  }

  /**
   * Only the nine view fields are nulled; the click listeners set in bind stay on their views. The
   * activity checks llRoot for null before it touches views in its network callbacks.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.tvHint = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.llSuccess = null;
    target.llFail = null;
    target.tvReason = null;
    target.tvTitle = null;
  }
}
