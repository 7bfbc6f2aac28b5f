/*
 * Looks up the expandable list with id exLvQuestions, failing if the layout lacks it, and stores
 * it in FragmentQuestion.exLvQuestion. unbind clears that field.
 */
package com.solsaza.oneforgem.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.solsaza.oneforgem.R;

public class FragmentQuestion$$ViewBinder<T extends com.solsaza.oneforgem.fragments.FragmentQuestion> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exLvQuestions, "field 'exLvQuestion'");
    target.exLvQuestion = finder.castView(view, R.id.exLvQuestions, "field 'exLvQuestion'");
  }

  @Override
  public void unbind(T target) {
    target.exLvQuestion = null;
  }
}
