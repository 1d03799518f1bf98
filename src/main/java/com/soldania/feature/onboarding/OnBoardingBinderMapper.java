/*
 * Turns a data-binding layout id into a binding object for four layouts. tagOf gives the tag a
 * layout's root view must carry, getDataBinder checks the view's tag against it and builds the
 * matching binding, and getLayoutId maps a tag back to its id. Nothing is cached and no state is
 * shared, so calls may come in any order.
 */
package com.soldania.feature.onboarding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ProgressBindingImpl;
import app.ids2.LayoutIds;
import app.ui.binding.FormCellBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.ListBinding;

/**
 * The binders of the onboarding's layouts, as this module's DataBinderMapperImpl maps them
 * (activity_onboarding -> FragmentContainerBinding, fragment_address -> FormCellBinding,
 * fragment_address_autocomplete -> ListBinding), and of the progress layout its redirect shows,
 * as com.soldania.core.DataBinderMapperImpl maps it (fragment_progress -> ProgressBindingImpl). Those
 * two mappers name module mappers that are not in the build.
 */
public final class OnBoardingBinderMapper extends DataBinderMapper {
  private static final String TAG_ACTIVITY_ONBOARDING = "layout/activity_onboarding_0";

  private static final String TAG_FRAGMENT_PROGRESS = "layout/fragment_progress_0";

  private static final String TAG_FRAGMENT_ADDRESS = "layout/fragment_address_0";

  private static final String TAG_FRAGMENT_ADDRESS_AUTOCOMPLETE = "layout/fragment_address_autocomplete_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids this mapper does not know give null rather than an exception.
    String expected = tagOf(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each branch needs the view's tag to equal the expected tag. For example, asking for
    // fragment_address with a view tagged layout/fragment_progress_0 matches no branch and falls
    // through to the exception below.
    if (TAG_ACTIVITY_ONBOARDING.equals(expected) && expected.equals(tag)) {
      return new FragmentContainerBinding(component, view);
    }
    if (TAG_FRAGMENT_PROGRESS.equals(expected) && expected.equals(tag)) {
      return new ProgressBindingImpl(component, view);
    }
    if (TAG_FRAGMENT_ADDRESS.equals(expected) && expected.equals(tag)) {
      return new FormCellBinding(component, view);
    }
    if (TAG_FRAGMENT_ADDRESS_AUTOCOMPLETE.equals(expected) && expected.equals(tag)) {
      return new ListBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is ever built from a view array. Null or empty arrays, unknown ids and a tagged
    // first view all give null, and only a known id whose first view has no tag throws.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_ACTIVITY_ONBOARDING.equals(tag)) {
      return onboarding.LayoutIds.activityOnboarding;
    }
    if (TAG_FRAGMENT_PROGRESS.equals(tag)) {
      return LayoutIds.layoutFragmentList;
    }
    if (TAG_FRAGMENT_ADDRESS.equals(tag)) {
      return onboarding.LayoutIds.fragmentAddress;
    }
    if (TAG_FRAGMENT_ADDRESS_AUTOCOMPLETE.equals(tag)) {
      return onboarding.LayoutIds.fragmentAddressAutocompleteLayoutId;
    }
    // Unknown tags give 0 instead of throwing.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Always null, so no BR id is ever named here.
    return null;
  }

  /**
   * Must stay the exact reverse of getLayoutId. For example, fragmentAddress maps to
   * layout/fragment_address_0, and getLayoutId of that tag gives fragmentAddress back.
   */
  private static String tagOf(int layoutId) {
    if (layoutId == onboarding.LayoutIds.activityOnboarding) {
      return TAG_ACTIVITY_ONBOARDING;
    }
    if (layoutId == LayoutIds.layoutFragmentList) {
      return TAG_FRAGMENT_PROGRESS;
    }
    if (layoutId == onboarding.LayoutIds.fragmentAddress) {
      return TAG_FRAGMENT_ADDRESS;
    }
    if (layoutId == onboarding.LayoutIds.fragmentAddressAutocompleteLayoutId) {
      return TAG_FRAGMENT_ADDRESS_AUTOCOMPLETE;
    }
    return null;
  }
}
