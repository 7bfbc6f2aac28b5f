/*
 * Connects FragmentPay's view fields and its single onClick handler to the inflated layout. bind
 * looks up each view by id and casts it into the matching field. It routes clicks on the two
 * payment-option rows and the buy button to target.onClick. unbind later clears the five fields.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jijunjie.myandroidlib.view.CheckableRelativeLayout;
import com.solsaza.oneforgem.R;

public class FragmentPay$$ViewBinder<T extends FragmentPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, so the layout must contain every
    // one of these views.
    view = finder.findRequiredView(source, R.id.tvBonus, "field 'tvBonus'");
    target.tvBonus = finder.castView(view, R.id.tvBonus, "field 'tvBonus'");
    view = finder.findRequiredView(source, R.id.tvInside, "field 'tvInside'");
    target.tvInside = finder.castView(view, R.id.tvInside, "field 'tvInside'");
    view = finder.findRequiredView(source, R.id.rlPayInside, "field 'rlPayInside' and method 'onClick'");
    target.rlPayInside = finder.castView(view, R.id.rlPayInside, "field 'rlPayInside'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPayWeiXin, "field 'rlPayWeiXin' and method 'onClick'");
    target.rlPayWeiXin = finder.castView(view, R.id.rlPayWeiXin, "field 'rlPayWeiXin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    // ivBuy gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivBuy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled and the click listeners stay attached; FragmentPay's balance
   * callback checks tvInside for null, which covers replies that arrive after this runs.
   */
  @Override public void unbind(T target) {
    target.tvBonus = null;
    target.tvInside = null;
    target.rlPayInside = null;
    target.rlPayWeiXin = null;
    target.tvAccount = null;
  }
}
