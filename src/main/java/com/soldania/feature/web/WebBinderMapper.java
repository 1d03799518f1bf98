/*
 * Turns an inflated web layout root into its binding. A root is bound only for
 * LayoutIds.activityWeb and only when its tag equals TAG, and getLayoutId maps that tag back to
 * the same id.
 */
package com.soldania.feature.web;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding6.WebViewToolbarBindingImpl;
import layouts.LayoutIds;

/**
 * The binder of the web page's layout, as com.soldania.DataBinderMapperImpl maps it:
 * activity_web -> WebViewToolbarBindingImpl.
 */
public final class WebBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/activity_web_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layout ids get null rather than an exception.
    if (layoutId != LayoutIds.activityWeb) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag that is present but different throws instead of binding a mismatched root.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
    }
    return new WebViewToolbarBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form never binds. It returns null for a null or empty array, another id or a
    // tagged first root, and throws only for an untagged first root.
    if (views == null || views.length == 0 || layoutId != LayoutIds.activityWeb
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags map to 0.
    return TAG.equals(tag) ? LayoutIds.activityWeb : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
