/*
 * Extends the base recycler fragment binder: after the base class binds its views, this binds the
 * loading spinner, the empty-state image and the amount text of the give-record screen; unbind
 * clears the base fields first, then these three.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentGiveRecord$$ViewBinder<T extends FragmentGiveRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first so the fragment's recycler and pull-to-refresh fields are
        // set by the superclass binder.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.pbLoading = null;
        target.ivEmpty = null;
        target.tvAmount = null;
    }
}
