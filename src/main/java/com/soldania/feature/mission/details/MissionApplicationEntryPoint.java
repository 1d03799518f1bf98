package com.soldania.feature.mission.details;

import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.feature.mission.checklist.preapp.android.dialog.MissionApplyConfirmationDialog;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;

/**
 * What the mission flow's apply helper (MissionApplicationHelper) is made of, as the activity
 * component hands it out (EntryPoints.get(activity, ...)). Its assisted factory is not generated
 * here: Dagger's processor only sees the Kotlin classes compiled, and makes no factory for them.
 */
public interface MissionApplicationEntryPoint {

  EventRelay missionApplicationEventStream();

  UserMessenger missionApplicationHeadsUpStream();

  JobOfferTracker missionApplicationTracker();

  MissionDataSource missionApplicationDataSource();

  MissionApplyConfirmationDialog.Factory missionApplyConfirmationFactory();

  NavigationStream missionApplicationNavigationStream();
}
