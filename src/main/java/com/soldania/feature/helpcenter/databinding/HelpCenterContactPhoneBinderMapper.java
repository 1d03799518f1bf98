/*
 * Maps one layout id to its binding class and one root-view tag back to that id. getDataBinder
 * checks the layout id, then the root's tag, before building the binding. getLayoutId turns the
 * tag back into the id. Roots made of several views and BR names are not handled and yield null.
 */
package com.soldania.feature.helpcenter.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binder of the help center call-back request's layout: fragment_help_center_contact_phone -> FragmentHelpCenterContactPhoneBindingImpl. */
public final class HelpCenterContactPhoneBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_help_center_contact_phone_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != helpcenter.R.layout.fragment_help_center_contact_phone) {
      // Returning null here leaves every other layout id to other mappers.
      return null;
    }
    // A root whose tag doesn't match throws instead of being bound as the wrong layout.
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_help_center_contact_phone is invalid. Received: " + view.getTag());
    }
    return new FragmentHelpCenterContactPhoneBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag maps to 0, meaning no layout.
    return TAG.equals(tag) ? helpcenter.R.layout.fragment_help_center_contact_phone : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
