/*
 * Maps the pre-application checklist's certificate list layout to its data binding and back. The
 * single-view getDataBinder builds FragmentMissionChecklistCertificateListBinding only when the
 * layout id matches and the root view carries the expected tag. getLayoutId reverses that by
 * turning the tag back into the layout id.
 */
package app.mission.checklist;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.mission.databinding.FragmentMissionChecklistCertificateListBinding;
import com.soldania.feature.mission.R;

/** The binder of the pre-application checklist's layout, as com.soldania.feature.mission.DataBinderMapperImpl maps it (not in the build): fragment_mission_checklist_certificate_list -> FragmentMissionChecklistCertificateListBinding. */
public final class CheckListBinderMapper extends DataBinderMapper {
  /**
   * The tag the layout's root view must carry. getLayoutId compares against the same string.
   */
  private static final String TAG = "layout/fragment_mission_checklist_certificate_list_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null, so this mapper claims nothing it does not bind.
    if (layoutId != R.layout.fragment_mission_checklist_certificate_list) {
      return null;
    }
    Object tag = view.getTag();
    // A missing tag throws RuntimeException. A tag other than TAG throws IllegalArgumentException
    // that names the tag received.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_mission_checklist_certificate_list is invalid. Received: " + tag);
    }
    return new FragmentMissionChecklistCertificateListBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array, another layout, or a first view that has a tag all give null. Only a
    // tagless first view of this layout reaches the throw.
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_mission_checklist_certificate_list
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown or null tag gives 0.
    return TAG.equals(tag) ? R.layout.fragment_mission_checklist_certificate_list : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // No BR ids are named here.
    return null;
  }
}
