/*
 * Fills the seven view fields of an AnnounceRecordViewHolder from an inflated row and clears them
 * again on unbind. bind looks up each view by id on the source object, then casts it to the
 * field's declared type; unbind sets the same seven fields to null so the holder stops referring
 * to the row's views.
 */
package com.solsaza.oneforgem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class AnnounceRecordRecyclerAdapter$AnnounceRecordViewHolder$$ViewBinder<T extends AnnounceRecordRecyclerAdapter.AnnounceRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field when the id is absent from the row, so
    // the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.ivUserIcon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tvUserId, "field 'tvUserId'");
    view = finder.findRequiredView(source, R.id.tvWinNumber, "field 'tvWinNumber'");
    target.tvWinNumber = finder.castView(view, R.id.tvWinNumber, "field 'tvWinNumber'");
    // The field tvJoinNumber is filled from the view with id tvJoinCount, and tvIssue below from
    // id tvGood, matching the @Bind annotations on the holder.
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinNumber'");
    target.tvJoinNumber = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinNumber'");
    view = finder.findRequiredView(source, R.id.tvGood, "field 'tvIssue'");
    target.tvIssue = finder.castView(view, R.id.tvGood, "field 'tvIssue'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivUserIcon = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvWinNumber = null;
    target.tvJoinNumber = null;
    target.tvIssue = null;
    target.tvTime = null;
  }
}
