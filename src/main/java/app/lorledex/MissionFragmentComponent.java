package app.lorledex;

import com.soldania.feature.missions.MissionFragment;

/**
 * Injects the my-missions page; implemented by the fragment component.
 */
public interface MissionFragmentComponent {
  /** Fills the injected fields of a MissionFragment. */
  void injectMissionFragment(MissionFragment fragment);
}
