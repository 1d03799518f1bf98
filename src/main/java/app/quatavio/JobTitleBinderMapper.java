/*
 * Maps the job-title search layout to a SearchBinding, checking the root view's tag first. Any
 * other layout id yields null from the binder methods and 0 from getLayoutId.
 */
package app.quatavio;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvevex.nav.LayoutIds;
import app.ui.binding2.SearchBinding;

/**
 * The binder of the job-title search layout (fragment_job_autocomplete -> SearchBinding).
 */
public final class JobTitleBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_job_autocomplete_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != LayoutIds.fragmentJobTitle) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tagged root must carry exactly TAG, so a mismatched tag throws rather than binding the
    // view.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_job_autocomplete is invalid. Received: " + tag);
    }
    return new SearchBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This variant never returns a binding: it gives null unless the first view is untagged for
    // this layout, and in that case it throws.
    if (views == null || views.length == 0 || layoutId != LayoutIds.fragmentJobTitle || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown or null tag gives 0.
    return TAG.equals(tag) ? LayoutIds.fragmentJobTitle : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
