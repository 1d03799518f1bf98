/*
 * Dagger bindings for applying from the mission flow. It provides a JobOfferTracker backed by
 * UsageTracker and a MissionApplyConfirmationDialog.Factory. The factory lambda captures its
 * injected dependencies once, then builds a fresh dialog on each call from a job offer id and an
 * origin section id.
 */
package com.soldania.feature.mission.details;

import app.cell3.StemCellFactory;
import app.joboffers.JobOfferAnalyticsTracker;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.feature.joboffer.details.android.dialog.ApplyConfirmationPage;
import com.soldania.feature.mission.checklist.preapp.android.dialog.MissionApplyConfirmationDialog;
import com.soldania.feature.showcase.config.ShowcasePageConfig;

import dagger.Module;
import dagger.Provides;

/**
 * Applying from the mission flow (MissionApplicationHelper, on the activity component): the job
 * offer tracker and the apply confirmation's factory, as the job offer detail's module builds its
 * twin (JobOfferApplyConfirmationDialog).
 */
@Module
public abstract class MissionApplicationModule {
  private MissionApplicationModule() {}

  @Provides
  static JobOfferTracker jobOfferTracker(UsageTracker usageTracker) {
    return new JobOfferAnalyticsTracker(usageTracker);
  }

  @Provides
  static MissionApplyConfirmationDialog.Factory missionApplyConfirmationFactory(JobOfferTracker jobOfferTracker,
      DeepLinkFactory deepLinkFactory, StemCellFactory.Dependencies dependencies, NavigationStream navigationStream,
      ShowcasePageConfig.ShowcasePageConfigBuilder configFactory) {
    // Each call creates a new ApplyConfirmationPage from the captured dependencies, so no two
    // dialogs share a page. The tracker, deep link factory, navigation stream and config builder
    // are shared across every dialog the factory makes.
    return (jobOfferId, originSectionId) -> new MissionApplyConfirmationDialog(jobOfferId, originSectionId, jobOfferTracker,
        deepLinkFactory, new ApplyConfirmationPage(dependencies), navigationStream, configFactory);
  }
}
