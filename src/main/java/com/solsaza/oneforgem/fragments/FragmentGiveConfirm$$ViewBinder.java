/*
 * Extends the base list fragment binder. bind first lets the base class bind its own views, then
 * binds seven views of the give-confirmation screen and routes debounced taps on tvGive to the
 * fragment's give method. unbind clears the base fields first, then the same seven fields. Each
 * lookup throws through the finder if the view is absent, so the layout must contain every id
 * listed here.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseListFragment$$ViewBinder;

public class FragmentGiveConfirm$$ViewBinder<T extends FragmentGiveConfirm> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass call binds the fields declared by the base class before this subclass
        // binds its own.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
        target.tvUserId = finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
        view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
        // This lookup serves both the tvGive field and the give click binding, so the listener
        // below attaches to this view.
        view = finder.findRequiredView(source, R.id.tvGive, "field 'tvGive' and method 'give'");
        target.tvGive = finder.castView(view, R.id.tvGive, "field 'tvGive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.give();
            }
        });
        view = finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared before this class's own fields, mirroring the order used in
        // bind.
        super.unbind(target);

        target.tvUserName = null;
        target.tvUserId = null;
        target.rlTop = null;
        target.tvAmount = null;
        target.tvValue = null;
        target.tvGive = null;
        target.rlBottom = null;
    }
}
