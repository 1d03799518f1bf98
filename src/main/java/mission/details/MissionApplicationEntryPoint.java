package mission.details;

import com.soldania.feature.mission.details.MissionApplicationHelper;

/**
 * The mission flow's apply helper as the activity component hands it out
 * (EntryPoints.get(activity, ...)).
 */
public interface MissionApplicationEntryPoint {

  MissionApplicationHelper.MissionApplicationFactory missionApplicationFactory();
}
