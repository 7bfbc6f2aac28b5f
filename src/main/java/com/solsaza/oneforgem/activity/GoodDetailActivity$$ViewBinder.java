/*
 * Fills GoodDetailActivity's three view fields from its layout by id, and clears them again on
 * unbind. Each lookup is required, so a layout missing any of scroll_view, main or llLoading makes
 * bind fail at once; the quoted strings only name the field in that error.
 */
package com.solsaza.oneforgem.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.main, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.main, "field 'rlMain'");
        view = finder.findRequiredView(source, R.id.llLoading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.llLoading, "field 'flLoading'");
    }

    @Override public void unbind(T target) {
        target.mScrollView = null;
        target.rlMain = null;
        target.flLoading = null;
    }
}
