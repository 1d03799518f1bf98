/*
 * Picks the binding class for the two language layouts by layout id and root tag, and maps each
 * tag back to its layout id. A root is bound only when its tag names the same layout as the id it
 * was asked for.
 */
package com.soldania.feature.workercv.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

/**
 * The binders of the worker CV's language layouts (fragment_language_list ->
 * FragmentLanguageListBinding, fragment_add_language -> FragmentAddLanguageBinding), which
 * com.soldania.feature.workercv.DataBinderMapperImpl (not in the build) doesn't map.
 */
public final class LanguageBinderMapper extends DataBinderMapper {
  private static final String LIST_TAG = "layout/fragment_language_list_0";
  private static final String ADD_TAG = "layout/fragment_add_language_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids other than these two get null.
    if (layoutId != R.layout.fragment_language_list && layoutId != R.layout.fragment_add_language) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Tag and id must agree. A list tag paired with the add-layout id falls through to the
    // exception below.
    if (LIST_TAG.equals(tag) && layoutId == R.layout.fragment_language_list) {
      return new FragmentLanguageListBinding(component, view);
    }
    if (ADD_TAG.equals(tag) && layoutId == R.layout.fragment_add_language) {
      return new FragmentAddLanguageBinding(component, view);
    }
    throw new IllegalArgumentException("The tag for the language layout is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root form is supported, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (LIST_TAG.equals(tag)) {
      return R.layout.fragment_language_list;
    }
    // Tags other than the two constants give 0.
    return ADD_TAG.equals(tag) ? R.layout.fragment_add_language : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
