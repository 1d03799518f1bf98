/*
 * Maps this module's three data-binding layouts to their binding classes. A layout resource id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 3. The view's tag must
 * then equal the expected "layout/..._0" string before a binding is constructed. getLayoutId maps
 * those tag strings back to the resource ids, and ids outside the table yield null, while
 * collectDependencies lists the mappers of the other modules.
 */
package com.soldania.feature.onboarding;

import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.FormCellBinding;
import app.ui.binding.ListBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_FRAGMENTADDRESS = 2;

  private static final int LAYOUT_FRAGMENTADDRESSAUTOCOMPLETE = 3;

  /**
   * Initial capacity 3, one entry per layout registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(onboarding.LayoutIds.activityOnboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(onboarding.LayoutIds.fragmentAddress, LAYOUT_FRAGMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(onboarding.LayoutIds.fragmentAddressAutocomplete, LAYOUT_FRAGMENTADDRESSAUTOCOMPLETE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.feature.document.capture.DataBinderMapperImpl());
    result.add(new com.soldania.feature.workercv.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the fragmentAddress id becomes 2 and selects the FormCellBinding case, while an
    // unknown id becomes 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is treated as an error rather than as "not mine".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONBOARDING: {
          // The tag must match exactly; a view tagged "layout/fragment_address_0" that is passed
          // with the activityOnboarding id throws IllegalArgumentException.
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new FragmentContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESS: {
          if ("layout/fragment_address_0".equals(tag)) {
            return new FormCellBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSAUTOCOMPLETE: {
          if ("layout/fragment_address_autocomplete_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_autocomplete is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case here builds a binding from several views, so
      // even a tagged view yields null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_onboarding_0":
        return onboarding.LayoutIds.activityOnboarding;
      case "layout/fragment_address_0":
        return onboarding.LayoutIds.fragmentAddress;
      case "layout/fragment_address_autocomplete_0":
        return onboarding.LayoutIds.fragmentAddressAutocomplete;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module holds no binding-id names of its own; the dependencies resolve them.
    return null;
  }
}
