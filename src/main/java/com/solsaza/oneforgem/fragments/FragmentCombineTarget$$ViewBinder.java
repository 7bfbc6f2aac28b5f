/*
 * Binds llLoading, tabLayout and tvValue from the layout into the fragment after the base recycler
 * binder has run. Clicks on ivSelect go to target.selectGood() through a debouncing listener that
 * ignores rapid repeat taps. unbind calls the base unbind first and then clears these three
 * fields.
 */
package com.solsaza.oneforgem.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentCombineTarget$$ViewBinder<T extends FragmentCombineTarget> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
        target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
        // ivSelect is bound only for its click and gets no field assigned; findRequiredView fails
        // if the layout lacks it.
        view = finder.findRequiredView(source, R.id.ivSelect, "method 'selectGood'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.selectGood();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.llLoading = null;
        target.tabLayout = null;
        target.tvValue = null;
    }
}
