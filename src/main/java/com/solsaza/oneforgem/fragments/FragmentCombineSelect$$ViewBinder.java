/*
 * Binds the fragment's views after the base recycler binder has bound its own. tvAccount is looked
 * up and cast into the target field, and a click on ivConfirm calls target.confirm() through a
 * debouncing listener. unbind runs the base unbind first and then clears tvAccount.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentCombineSelect$$ViewBinder<T extends FragmentCombineSelect> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
        // ivConfirm is bound only for its click and gets no field; findRequiredView fails if the
        // layout lacks it.
        view = finder.findRequiredView(source, R.id.ivConfirm, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.confirm();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tvAccount = null;
    }
}
