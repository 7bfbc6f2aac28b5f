/*
 * Wires the register fragment's views. bind finds each required view in the source by resource id
 * and casts it into the matching field of the target. For the four clickable views it adds a
 * debouncing listener that forwards to the target's single onClick. unbind clears the eight view
 * fields so the fragment stops holding them; the click listeners stay on the views.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentRegister$$ViewBinder<T extends FragmentRegister> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener must be set right after its own
   * lookup, before view is reassigned. findRequiredView fails with the given description text when
   * the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etSecurityCode, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.etSecurityCode, "field 'etSecurityCode'");
    view = finder.findRequiredView(source, R.id.tvGetSecurityCode, "field 'tvGetSecurityCode' and method 'onClick'");
    target.tvGetSecurityCode = finder.castView(view, R.id.tvGetSecurityCode, "field 'tvGetSecurityCode'");
    // tvGetSecurityCode is both a field and a click source, so the view just found and stored also
    // gets this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdownView, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.flGetSecurityCode, "field 'flGetSecurityCode'");
    target.flGetSecurityCode = finder.castView(view, R.id.flGetSecurityCode, "field 'flGetSecurityCode'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etEnsurePassWord, "field 'etEnsurePassWord'");
    target.etEnsurePassWord = finder.castView(view, R.id.etEnsurePassWord, "field 'etEnsurePassWord'");
    view = finder.findRequiredView(source, R.id.etExpandID, "field 'etExpandID'");
    target.etExpandID = finder.castView(view, R.id.etExpandID, "field 'etExpandID'");
    // These three views are looked up only to attach listeners. No field holds them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLicense, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.box, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etSecurityCode = null;
    target.tvGetSecurityCode = null;
    target.countdownView = null;
    target.flGetSecurityCode = null;
    target.etPassword = null;
    target.etEnsurePassWord = null;
    target.etExpandID = null;
  }
}
