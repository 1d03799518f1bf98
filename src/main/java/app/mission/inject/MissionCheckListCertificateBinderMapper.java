/*
 * Maps the checklist's certificate form layout to FragmentMissionChecklistCertificateAddBinding
 * and maps its tag back to the layout id. Unlike the list mapper, a missing tag gets no separate
 * error, and the multi-view overload binds nothing.
 */
package app.mission.inject;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.mission.R;
import com.soldania.feature.mission.databinding.FragmentMissionChecklistCertificateAddBinding;

/** The binder of the checklist's certificate form, as com.soldania.feature.mission.DataBinderMapperImpl maps it (not in the build): fragment_mission_checklist_certificate_add -> FragmentMissionChecklistCertificateAddBinding. */
public final class MissionCheckListCertificateBinderMapper extends DataBinderMapper {
  /**
   * The root view's expected tag. getLayoutId uses it too.
   */
  private static final String TAG = "layout/fragment_mission_checklist_certificate_add_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Other layout ids give null.
    if (layoutId != R.layout.fragment_mission_checklist_certificate_add) {
      return null;
    }
    // TAG.equals(null) is false, so a view with no tag also throws IllegalArgumentException, with
    // "Received: null".
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_mission_checklist_certificate_add is invalid. Received: " + view.getTag());
    }
    return new FragmentMissionChecklistCertificateAddBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every array and layout id gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown or null tag gives 0.
    return TAG.equals(tag) ? R.layout.fragment_mission_checklist_certificate_add : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
