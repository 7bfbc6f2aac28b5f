/*
 * Binds the five header and tab views of FragmentUserInfo by id and clears all five on unbind.
 * Unlike the list binders, it has no base binder to call.
 */
package com.solsaza.oneforgem.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentUserInfo$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentUserInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView, so a layout missing any of these ids makes the bind
   * fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * After unbind these fields are null, which is what FragmentUserInfo's response callback checks
   * before touching tvUserId.
   */
  @Override public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
