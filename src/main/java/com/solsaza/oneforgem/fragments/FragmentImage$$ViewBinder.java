/*
 * Looks up the required imageView view in the source, casts it into FragmentImage's imageView
 * field, and clears that field on unbind.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentImage$$ViewBinder<T extends FragmentImage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference once the view is unbound.
        target.imageView = null;
    }
}
