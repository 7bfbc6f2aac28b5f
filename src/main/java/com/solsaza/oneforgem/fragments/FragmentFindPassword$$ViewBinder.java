/*
 * Looks up each required view of a FragmentFindPassword layout by id, casts it into the matching
 * field of the target, and attaches click listeners that forward taps on two of those views to the
 * fragment's getSecurityCode and sure methods. bind must run once the views exist under source,
 * and unbind clears the same ten fields so the fragment no longer holds them. The description
 * string passed with each lookup is the text ButterKnife reports when a view is missing or has the
 * wrong type.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

/**
 * Generic over subclasses of FragmentFindPassword, so one binder serves the fragment and anything
 * extending it.
 */
public class FragmentFindPassword$$ViewBinder<T extends FragmentFindPassword> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each setOnClickListener attaches to whatever
        // view was found last, so each lookup must stay directly before its listener.
        View view;
        view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
        view = finder.findRequiredView(source, R.id.tvSecurityCode, "field 'tvSecurityCode'");
        target.tvSecurityCode = finder.castView(view, R.id.tvSecurityCode, "field 'tvSecurityCode'");
        view = finder.findRequiredView(source, R.id.etSecurityCode, "field 'etSecurityCode'");
        target.etSecurityCode = finder.castView(view, R.id.etSecurityCode, "field 'etSecurityCode'");
        // The description names both the field and the method because this one lookup serves the
        // field assignment and the click binding.
        view = finder.findRequiredView(source, R.id.tvGetSecurityCode, "field 'tvGetSecurityCode' and method 'getSecurityCode'");
        target.tvGetSecurityCode = finder.castView(view, R.id.tvGetSecurityCode, "field 'tvGetSecurityCode'");
        // ButterKnife's DebouncingOnClickListener ignores clicks until its re-enable runs on the
        // main thread, so a fast double tap calls getSecurityCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is a final parameter so the anonymous listener can capture it.
                target.getSecurityCode();
            }
        });
        view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
        target.countdownView = finder.castView(view, R.id.countdownView, "field 'countdownView'");
        view = finder.findRequiredView(source, R.id.flGetSecurityCode, "field 'flGetSecurityCode'");
        target.flGetSecurityCode = finder.castView(view, R.id.flGetSecurityCode, "field 'flGetSecurityCode'");
        view = finder.findRequiredView(source, R.id.tvPassWord, "field 'tvPassWord'");
        target.tvPassWord = finder.castView(view, R.id.tvPassWord, "field 'tvPassWord'");
        view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'sure'");
        target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    /**
     * Only the fields are set to null; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.tvAccount = null;
        target.etAccount = null;
        target.tvSecurityCode = null;
        target.etSecurityCode = null;
        target.tvGetSecurityCode = null;
        target.countdownView = null;
        target.flGetSecurityCode = null;
        target.tvPassWord = null;
        target.etPassword = null;
        target.tvSure = null;
    }
}
