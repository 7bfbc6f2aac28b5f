/*
 * Binds the settings screen's views and clicks for FragmentSetting through ButterKnife's Finder.
 * bind looks up four display views and assigns them to the target's fields, then attaches click
 * listeners to seven rows or buttons. Every one of those listeners forwards to the target's single
 * onClick, which switches on the view id. unbind clears only the four field references.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentSetting$$ViewBinder<T extends FragmentSetting> implements ButterKnife.ViewBinder<T> {


    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
     * with the quoted description in the message instead of leaving a null field. The one local
     * view variable is reused for every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View to the field's declared type, such as ImageView for
        // ivIcon, so a layout whose view type differs from the field fails at bind time.
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");

        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");

        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");

        view = finder.findRequiredView(source,R.id.tvPid,"field 'tvPid'");
        target.tvPid = finder.castView(view,R.id.tvPid,"field 'tvPid'");

        // From here on the views are not stored; each only gets a DebouncingOnClickListener, which
        // calls doClick for a click and drops clicks that come in quick succession. All seven
        // handlers call the same target.onClick, so routing depends entirely on the view id.
        view = finder.findRequiredView(source, R.id.rlUserIcon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rlName, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rlPhone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rlAddress, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = finder.findRequiredView(source, R.id.ivLoginOut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rlAbouts, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.llExpand, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    /**
     * Nulls the four bound fields so the fragment holds no view references after unbinding. The
     * click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvPhone = null;
        target.tvName = null;
        target.tvPid = null;
    }
}
