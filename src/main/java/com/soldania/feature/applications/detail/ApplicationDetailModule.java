/*
 * Registers the application-detail view model with Hilt. The ViewModels provider first builds a
 * JobOfferDetailPresenter from navigation, user messaging, the app event relay, the mission data
 * source, deep links and the tracker, plus a factory for the cancel confirmation dialog. It then
 * passes that presenter to ApplicationDetailViewModel, together with the SavedStateHandle, a new
 * ApplicationDetailController and the same MissionDataSource and MissionTracker. Keys adds the
 * ApplicationDetailViewModel class to the view-model key set under the same class key.
 */
package com.soldania.feature.applications.detail;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.ui.jobapplication.ApplicationDetailController;
import app.ui.jobapplication.ApplicationDetailViewModel;
import app.ui.jobapplication.JobOfferDetailPresenter;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.MissionTracker;
import com.soldania.feature.applications.detail.android.dialog.CancelJobApplicationConfirmationDialog;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * An application's detail (route myapplications/detail/{jobOfferId}): its view model, the presenter
 * that turns its taps into navigation and the cancel, and its key.
 */
@Module
public abstract class ApplicationDetailModule {
  /**
   * The private constructor means this outer class is never instantiated. It only holds the two
   * nested modules.
   */
  private ApplicationDetailModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ApplicationDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel applicationDetailViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        SavedStateHandle savedStateHandle,
        MissionDataSource missionDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        DeepLinkFactory deepLinkFactory,
        MissionTracker missionTracker) {
      // CancelJobApplicationConfirmationDialog::new is passed as a constructor reference, so no
      // dialog exists until the presenter invokes it. The presenter is built before the view model
      // because the view model's constructor takes it.
      JobOfferDetailPresenter presenter = new JobOfferDetailPresenter(
          CancelJobApplicationConfirmationDialog::new, navigationStream, headsUpStream, appEventStream,
          missionDataSource, deepLinkFactory, missionTracker);
      // The presenter and the view model receive the same MissionDataSource and MissionTracker
      // instances. The controller is created fresh from the cell-builder dependencies.
      return new ApplicationDetailViewModel(uiEventStreamFactory, errorMessageMapper, savedStateHandle,
          missionDataSource, new ApplicationDetailController(cellBuilderDependencies), presenter, missionTracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ApplicationDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean applicationDetailViewModel() {
      // The value true is only a marker for the key set.
      return true;
    }
  }
}
