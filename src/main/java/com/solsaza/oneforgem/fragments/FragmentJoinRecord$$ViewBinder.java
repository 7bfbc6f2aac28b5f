/*
 * Binds the two extra views of FragmentJoinRecord on top of its base binder. bind lets the parent
 * binder fill the inherited fields first, then looks up tvTime and ivEmpty by id and casts them
 * into the fragment's fields. unbind clears the parent's fields first, then nulls these two.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentJoinRecord$$ViewBinder<T extends FragmentJoinRecord> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTime = null;
    target.ivEmpty = null;
  }
}
