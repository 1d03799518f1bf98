/*
 * Turns a tagged fragment_dashboard root into a FragmentDashboardBinding. Every other layout gets
 * null, and a missing or wrong tag throws.
 */
package dashboard;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.dashboard.databinding.FragmentDashboardBinding;

/** The binder of the dashboard tab's layout: fragment_dashboard -> FragmentDashboardBinding. */
public final class DashboardBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_dashboard_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_dashboard) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Only the exact tag string is accepted, so a view inflated from another layout fails here
    // instead of being bound as the dashboard.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
    }
    return new FragmentDashboardBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is built from several views. An empty array, another layout or a tagged first
    // view gives null, and an untagged first view throws.
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_dashboard
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags map to 0.
    return TAG.equals(tag) ? R.layout.fragment_dashboard : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
