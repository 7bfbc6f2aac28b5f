/*
 * Binds the rlEmpty view onto FragmentMyGoods after the base recycler binder binds its own fields,
 * and on unbind clears rlEmpty after the base clears its fields.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment$$ViewBinder;

public class FragmentMyGoods$$ViewBinder<T extends FragmentMyGoods> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no rlEmpty, so
    // fragment_my_good must define it.
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rlEmpty = null;
  }
}
