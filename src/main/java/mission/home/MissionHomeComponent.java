package mission.home;

import com.soldania.feature.mission.home.MissionHomeFragment;

/**
 * Injects the missions tab home; implemented by the fragment component.
 */
public interface MissionHomeComponent {
  /** Fills the injected fields of a MissionHomeFragment. */
  void inject(MissionHomeFragment fragment);
}
