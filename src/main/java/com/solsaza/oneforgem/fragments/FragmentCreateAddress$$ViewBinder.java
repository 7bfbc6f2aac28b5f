/*
 * Connects the address form's views to FragmentCreateAddress. bind finds each required view by id
 * in the source, casts it into the matching target field, and attaches listeners. The
 * default-address switch forwards each check change to onCheckedChanged. The district text and the
 * cancel and confirm buttons forward clicks through debounced listeners to showDistrictSelect,
 * cancel and sure. unbind sets the seven view fields to null but does not remove the listeners.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.solsaza.oneforgem.R;

public class FragmentCreateAddress$$ViewBinder<T extends FragmentCreateAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in the source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'");
    target.etPostCode = finder.castView(view, R.id.etPostCode, "field 'etPostCode'");
    view = finder.findRequiredView(source, R.id.etDetailAddress, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.etDetailAddress, "field 'etDetailAddress'");
    // One lookup feeds both the field and the listener, so the description names both.
    view = finder.findRequiredView(source, R.id.defaultAddress, "field 'defaultAddress' and method 'onCheckedChanged'");
    target.defaultAddress = finder.castView(view, R.id.defaultAddress, "field 'defaultAddress'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0,p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showDistrictSelect'");
    target.tvDistrict = finder.castView(view, R.id.tvDistrict, "field 'tvDistrict'");
    // A debounced listener drops a second click that arrives before the first has been handled, so
    // a quick double tap runs showDistrictSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showDistrictSelect();
      }
    });
    // The cancel and confirm views are bound only for their clicks and get no field, which is why
    // unbind leaves them out.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared.
    target.etUserName = null;
    target.etPhone = null;
    target.etPostCode = null;
    target.etDetailAddress = null;
    target.defaultAddress = null;
    target.tvTitle = null;
    target.tvDistrict = null;
  }
}
