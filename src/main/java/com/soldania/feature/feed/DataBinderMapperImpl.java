/*
 * Maps layout ids to data binding classes for the feed module, and names five other mappers to
 * consult as dependencies. layoutIdMap holds no entries, so both getDataBinder overloads find 0
 * for every id and return null. Binding requests are therefore answered, if at all, by the mappers
 * listed in collectDependencies().
 */
package com.soldania.feature.feed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled in this class. SparseIntArray.get returns 0 for a
   * missing key.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(5);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.soldania.core.DataBinderMapperImpl());
    dependencies.add(new com.soldania.feature.workercv.DataBinderMapperImpl());
    dependencies.add(new com.soldania.uikit.DataBinderMapperImpl());
    dependencies.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
    int localizedLayoutId = layoutIdMap.get(i);
    // Only a positive mapped id triggers the tag check. With the map empty, this branch is never
    // taken.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(i);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
