package ralrefen.missionpicker;

import com.soldania.feature.ralrefen.mission.MissionPickerFragment;

/**
 * Member-injection entry point for MissionPickerFragment fields.
 */
public interface MissionPickerFragmentComponent {
  void injectMissionPickerFragment(MissionPickerFragment fragment);
}
