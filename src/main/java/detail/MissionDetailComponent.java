package detail;

import com.soldania.feature.mission.details.MissionDetailFragment;

/**
 * Injects the mission (shift) detail; implemented by the fragment component.
 */
public interface MissionDetailComponent {
  /** Fills the injected fields of a MissionDetailFragment. */
  void setBinding(MissionDetailFragment fragment);
}
