/*
 * Extends the base list binder so that its list and refresh views are bound first, then binds
 * FragmentShowBill's empty-state image. unbind likewise lets the base clear its fields before
 * nulling ivEmpty.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BasePtrListFragment$$ViewBinder;

public class FragmentShowBill$$ViewBinder<T extends FragmentShowBill> extends BasePtrListFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder,target,source);
        View view;
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivEmpty = null;
    }
}
