/*
 * Connects the seven views of a join-record row to the fields of
 * JoinRecordRecyclerAdapter.JoinRecordViewHolder through ButterKnife's Finder. bind looks each id
 * up in the source view and casts it into the matching holder field, and unbind clears the same
 * fields. bind runs when the holder's constructor calls ButterKnife.bind, so the fields are filled
 * before onBindViewHolder reads them.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class JoinRecordRecyclerAdapter$JoinRecordViewHolder$$ViewBinder<T extends JoinRecordRecyclerAdapter.JoinRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the row layout lacks this id, binding fails with an error naming the
    // field instead of leaving it null; the same holds for every lookup below.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    // castView converts the found view to the field's declared type, ImageView here and TextView
    // for the rest.
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvSeeNumber, "field 'tvSeeNumber'");
    target.tvSeeNumber = finder.castView(view, R.id.tvSeeNumber, "field 'tvSeeNumber'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvIp, "field 'tvIp'");
    target.tvIp = finder.castView(view, R.id.tvIp, "field 'tvIp'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the holder no longer keeps references to the row's
    // views.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvJoinCount = null;
    target.tvTime = null;
    target.tvSeeNumber = null;
    target.tvAddress = null;
    target.tvIp = null;
  }
}
