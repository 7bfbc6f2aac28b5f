/*
 * Binds LoginActivity's views and click handlers through ButterKnife's Finder. bind looks up each
 * required view by id and casts four of them into the target's fields. It also attaches a
 * debouncing click listener to eight views, and every one of them forwards to the single
 * target.onClick. unbind clears only the four field references, so bind must run before the
 * activity reads those fields.
 */
package com.solsaza.oneforgem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView reports a missing id using the description string, which names the field or
     * method that needed the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etUserName, "field 'etUseName'");
        target.etUseName = finder.castView(view, R.id.etUserName, "field 'etUseName'");
        view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
        // tvForget is both a field and a click target, so the same view is cast into the field and
        // also gets a listener.
        view = finder.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onClick'");
        target.tvForget = finder.castView(view, R.id.tvForget, "field 'tvForget'");
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so one
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining seven views are looked up only for clicks, and no field keeps a reference
        // to them.
        view = finder.findRequiredView(source, R.id.btnNavigationLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAbout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlWeChat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlQQ, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlSina, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are cleared here, and the listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.etUseName = null;
        target.etPassword = null;
        target.flLoading = null;
        target.tvForget = null;
    }
}
