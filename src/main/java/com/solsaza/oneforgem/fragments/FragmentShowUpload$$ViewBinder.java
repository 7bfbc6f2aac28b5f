/*
 * Connects the upload fragment's layout to its fields and its click handler. bind looks up the
 * title and description inputs, the photo grid and the loading panel, casting each into the
 * target. It then attaches a click listener on tvSubmit that calls submit. unbind nulls only the
 * four view fields.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsaza.oneforgem.R;

public class FragmentShowUpload$$ViewBinder<T extends FragmentShowUpload> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.etDescription, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
    // tvSubmit is looked up as required but never stored on the target; it only carries the
    // listener.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
    // DebouncingOnClickListener ignores further clicks until the main looper has run again, so a
    // quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etTitle = null;
    target.etDescription = null;
    target.grid = null;
    target.llLoading = null;
  }
}
