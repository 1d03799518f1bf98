/*
 * Turns an inflated outage layout root into its binding. A root is bound only for the layout id
 * StatusLayoutIds.fragment_container and only when its tag equals TAG, and getLayoutId maps that
 * same tag back to the id.
 */
package com.soldania.feature.status;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding6.ConstraintFragmentContainerBinding;
import layouts.StatusLayoutIds;

/**
 * The binder of the outage screen's layout, as com.soldania.DataBinderMapperImpl maps it:
 * activity_outage -> ConstraintFragmentContainerBinding.
 */
public final class OutageBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/activity_outage_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layout ids get null rather than an exception.
    if (layoutId != StatusLayoutIds.fragment_container) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag that is present but different throws instead of binding a mismatched root.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for activity_outage is invalid. Received: " + tag);
    }
    return new ConstraintFragmentContainerBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form never binds. It returns null for a null or empty array, another id or a
    // tagged first root, and throws only when the first root has no tag.
    if (views == null || views.length == 0 || layoutId != StatusLayoutIds.fragment_container
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag other than TAG maps to 0.
    return TAG.equals(tag) ? StatusLayoutIds.fragment_container : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
