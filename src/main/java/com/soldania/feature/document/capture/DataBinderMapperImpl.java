/*
 * Builds the data-binding object for one layout, the document-capture country input fragment. A
 * layout id is first mapped through layoutIdLookup to a local constant. getDataBinder then checks
 * the root view's tag before creating DocCaptureInputCountryFragmentBinding, and getLayoutId maps
 * a tag back to the layout id. collectDependencies hands the runtime the base adapters mapper to
 * merge with this one.
 */
package com.soldania.feature.document.capture;

import app.fentenor.LayoutIdsResources;

import capturebinding.DocCaptureInputCountryFragmentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay positive, because getDataBinder treats a lookup result of zero or less as an unknown
   * layout.
   */
  private static final int LAYOUT_FRAGMENTDOCCAPTUREINPUTCOUNTRY = 1;

  // Maps layout resource ids to the binding ids handled in getDataBinder
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(1);

  static {
    layoutIdLookup.put(LayoutIdsResources.fragmentDocCaptureInputCountry, LAYOUT_FRAGMENTDOCCAPTUREINPUTCOUNTRY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules' mappers (core, camera, document, uikit) are added to the app's mapper as
    // their layouts come into the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any other layout id drops
    // straight to the null return.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDOCCAPTUREINPUTCOUNTRY: {
          // Only this exact tag is accepted. A view for the same layout id with any other tag
          // throws IllegalArgumentException rather than returning null.
          if ("layout/fragment_doc_capture_input_country_0".equals(tag)) {
            return new DocCaptureInputCountryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_capture_input_country is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views != null && views.length != 0) {
      if(layoutIdLookup.get(layoutId) > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the tag check in getDataBinder: the country tag gives the layout id, while null
    // or any other tag gives 0.
    return "layout/fragment_doc_capture_input_country_0".equals(tag) ? LayoutIdsResources.fragmentDocCaptureInputCountry : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The country step's binding takes its one variable (viewModel) through its typed setter.
    return null;
  }
}
