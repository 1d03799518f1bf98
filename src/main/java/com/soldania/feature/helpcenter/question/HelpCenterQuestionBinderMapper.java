/*
 * Maps one layout id to RecyclerToolbarBindingImpl and one root-view tag back to that id.
 * getDataBinder checks the layout id, then the tag, before building. Multi-view roots and BR names
 * are not handled and yield null.
 */
package com.soldania.feature.helpcenter.question;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import joboffer.databinding.RecyclerToolbarBindingImpl;

/** The binder of the help center question's layout: fragment_help_center_question -> RecyclerToolbarBindingImpl. */
public final class HelpCenterQuestionBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_help_center_question_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != helpcenter.R.layout.fragment_help_center_question) {
      // Any other layout id gives null, leaving it to other mappers.
      return null;
    }
    // A root with a mismatched tag throws instead of being bound as the wrong layout.
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_help_center_question is invalid. Received: " + view.getTag());
    }
    return new RecyclerToolbarBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag maps to 0, meaning no layout.
    return TAG.equals(tag) ? helpcenter.R.layout.fragment_help_center_question : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
