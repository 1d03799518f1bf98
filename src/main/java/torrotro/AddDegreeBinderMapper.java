/*
 * Maps the fragment_add_degree layout to AddDegreeBinding. A root view must carry that layout's
 * tag to get a binding, any other layout id gives null, and getLayoutId turns the tag back into
 * the layout id.
 */
package torrotro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.LayoutIds;
import app.ui.binding2.AddDegreeBinding;

/**
 * The binder of the add-degree layout (fragment_add_degree -> AddDegreeBinding).
 */
public final class AddDegreeBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_add_degree_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Returns null for every other layout id.
    if (layoutId != LayoutIds.fragmentAddDegree) {
      return null;
    }
    // An untagged root throws a RuntimeException, and a root tagged for some other layout throws
    // an IllegalArgumentException.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_add_degree is invalid. Received: " + tag);
    }
    return new AddDegreeBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Never creates a binding. It throws only when the layout matches and the first view has no
    // tag; every other case returns null.
    if (views == null || views.length == 0 || layoutId != LayoutIds.fragmentAddDegree || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag gives 0.
    return TAG.equals(tag) ? LayoutIds.fragmentAddDegree : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No binding-variable ids are known here, so every id gives null.
    return null;
  }
}
