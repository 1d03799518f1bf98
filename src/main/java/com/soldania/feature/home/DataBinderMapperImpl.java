/*
 * Maps the home module's one layout id to its binding class for the data binding runtime. A static
 * table turns BindingVariables.activityHome into a local switch key. getDataBinder checks the root
 * view's tag before building an ActivityHomeBinding, and getLayoutId maps that tag back to the id.
 */
package com.soldania.feature.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import home.BindingVariables;

import com.soldania.feature.home.databinding.ActivityHomeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for an absent key. The check in
   * getDataBinder therefore treats 0 as a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(BindingVariables.activityHome, LAYOUT_ACTIVITYHOME);
  }

  @Override
  public List collectDependencies() {
    // The feature modules' mappers (core, contract, document, feed, joboffer, mission, profile,
    // timesheet, workercv, uikit, ...) are added here as their layouts come into the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An id from another module reads back as 0 and the method returns null. For
    // BindingVariables.activityHome the lookup gives 1; a root view tagged layout/activity_home_0
    // then yields an ActivityHomeBinding, and any other tag throws.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only values for 1 layouts found. Checking based on layoutId.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A known id only adds the check that the first view has a tag; every path of this overload
    // ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag fails equals and returns 0, the same as an unknown tag.
    return "layout/activity_home_0".equals(tag) ? BindingVariables.activityHome : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // ActivityHomeBinding takes its one variable (headsUp) by type, not by BR id.
    return null;
  }
}
