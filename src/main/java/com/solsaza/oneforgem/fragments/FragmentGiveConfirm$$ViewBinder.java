package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseListFragment$$ViewBinder;

public class FragmentGiveConfirm$$ViewBinder<T extends FragmentGiveConfirm> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
        target.tvUserId = (TextView) finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
        view = (View) finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.rlTop = (RelativeLayout) finder.castView(view, R.id.rlTop, "field 'rlTop'");
        view = (View) finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
        view = (View) finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
        target.tvValue = (TextView) finder.castView(view, R.id.tvValue, "field 'tvValue'");
        view = (View) finder.findRequiredView(source, R.id.tvGive, "field 'tvGive' and method 'give'");
        target.tvGive = (TextView) finder.castView(view, R.id.tvGive, "field 'tvGive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.give();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rlBottom, "field 'rlBottom'");
        target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rlBottom, "field 'rlBottom'");
    }

    @Override
    public void unbind(T target) {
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
