/*
 * Resolves data-binding objects for two layouts of the app module, and lists the library and
 * feature-module mappers that the data-binding runtime consults as well. A layout resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. The root view's tag
 * is then checked against the tag string expected for that code before the matching binding class
 * is built. Ids absent from the lookup fall through to null, which leaves them to the dependency
 * mappers.
 */
package com.soldania;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.injection2.ResIdsGroupTwo;

import app.ui.binding6.ConstraintFragmentContainerBinding;
import app.ui.binding6.WebViewToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYOUTAGE = 1;

  private static final int LAYOUT_ACTIVITYWEB = 2;

  /**
   * Keys are layout resource ids and values are the local codes above. SparseIntArray.get returns
   * 0 for a missing key, so the codes start at 1 and 0 means the id is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResIdsGroupTwo.resIdFourth, LAYOUT_ACTIVITYOUTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResIdsGroupTwo.resIdFifth, LAYOUT_ACTIVITYWEB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 20 matches the twenty mappers added below, so the list never grows; the
    // returned list keeps the order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.soldania.core.DataBinderMapperImpl());
    result.add(new com.soldania.feature.auth.DataBinderMapperImpl());
    result.add(new com.soldania.feature.camera.DataBinderMapperImpl());
    result.add(new com.soldania.feature.cashadvance.DataBinderMapperImpl());
    result.add(new com.soldania.feature.contract.DataBinderMapperImpl());
    result.add(new com.soldania.feature.document.DataBinderMapperImpl());
    result.add(new com.soldania.feature.document.capture.DataBinderMapperImpl());
    result.add(new com.soldania.feature.feed.DataBinderMapperImpl());
    result.add(new com.soldania.feature.home.DataBinderMapperImpl());
    result.add(new com.soldania.feature.joboffer.DataBinderMapperImpl());
    result.add(new com.soldania.feature.norvolor.DataBinderMapperImpl());
    result.add(new com.soldania.feature.mission.DataBinderMapperImpl());
    result.add(new com.soldania.feature.onboarding.DataBinderMapperImpl());
    result.add(new com.soldania.feature.profile.DataBinderMapperImpl());
    result.add(new com.soldania.feature.fenravan.DataBinderMapperImpl());
    result.add(new com.soldania.feature.timesheet.DataBinderMapperImpl());
    result.add(new com.soldania.feature.workercv.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.DataBinderMapperImpl());
    result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for a layoutId equal to ResIdsGroupTwo.resIdFifth the lookup gives 2. The tag must
    // then be exactly "layout/activity_web_0" for a WebViewToolbarBindingImpl to be returned, and
    // any other non-null tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is treated as an error rather than a miss,
      // so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOUTAGE: {
          if ("layout/activity_outage_0".equals(tag)) {
            return new ConstraintFragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_outage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is examined. For a known id the method throws on a missing tag and
    // otherwise returns null, so it produces no binding from a view array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
