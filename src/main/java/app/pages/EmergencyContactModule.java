/*
 * Wires the emergency contact page into Dagger and Hilt. Component-level providers supply the read
 * use case and the save contract, both backed by the same WorkerDataSource. The ViewModels module
 * builds EmergencyContactViewModel from these, together with a contact picker assembled by hand.
 * The Keys module registers that view model's class, so Hilt looks up the ViewModels provider
 * under the same ClassKey.
 */
package app.pages;

import android.content.Context;
import androidx.lifecycle.ViewModel;

import analytics.profile.ProfileTrackerAdapter;
import app.cell3.StemCellFactory;
import app.contacts.ContactPickerUseCase;
import app.flows.PermissionRequestUseCase;
import app.flows.RequestPermissionAndNavigateUseCase;
import app.jalvevex.events.EventRelay;
import app.profile2.EmergencyContactContract;
import app.profile2.ProfileEmergencyContactUseCase;
import app.worker.contact.EmergencyContactLoader;
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ProfileTracker;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The emergency contact page (ProfileContactEmergencyFragment): loading and saving the worker's
 * emergency contact, picking one from the phone's contacts, and the page's view model.
 */
@Module
public abstract class EmergencyContactModule {
  /**
   * All providers are static, so Dagger never needs an instance, and the private constructor keeps
   * one from being made.
   */
  private EmergencyContactModule() {}

  /** The worker's emergency contact page, read from the server. */
  @Provides
  static ProfileEmergencyContactUseCase profileEmergencyContactUseCase(WorkerDataSource workerDataSource) {
    // The lambda ignores its parameter and narrows the emergency contact stream to
    // WorkerEmergencyContactPage, so the view model receives a typed page.
    return param -> workerDataSource.getEmergencyContact().cast(WorkerEmergencyContactPage.class);
  }

  /**
   * Saving goes through EmergencyContactLoader over the same WorkerDataSource that the read use
   * case uses.
   */
  @Provides
  static EmergencyContactContract profileEmergencyContactSetUseCase(WorkerDataSource workerDataSource) {
    return new EmergencyContactLoader(workerDataSource);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * The ProfileTracker is passed twice, once wrapped in ProfileTrackerAdapter and once as is,
     * because the constructor takes both forms.
     */
    @Provides
    @IntoMap
    @ClassKey(EmergencyContactViewModel.class)
    @HiltViewModelMap
    static ViewModel emergencyContactViewModel(
        Context context,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        ProfileEmergencyContactUseCase profileEmergencyContactUseCase,
        UserMessenger headsUpStream,
        EmergencyContactContract profileEmergencyContactSetUseCase,
        NavigationStream navigationStream,
        ProfileTracker tracker,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The picker chain is built fresh for each view model: PermissionRequestUseCase asks for the
      // permission, RequestPermissionAndNavigateUseCase navigates through the NavigationStream,
      // and ContactPickerUseCase uses both with the app event stream.
      ContactPickerUseCase pickContactUseCase = new ContactPickerUseCase(context, appEventStream,
          new RequestPermissionAndNavigateUseCase(navigationStream,
              new PermissionRequestUseCase(context, appEventStream, navigationStream)));
      return new EmergencyContactViewModel(uiEventStreamFactory, errorMessageMapper,
          profileEmergencyContactUseCase, headsUpStream, profileEmergencyContactSetUseCase,
          pickContactUseCase, navigationStream, new ProfileTrackerAdapter(tracker), tracker,
          appEventStream, new FormPageBuilder(cellBuilderDependencies));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * The ClassKey must match the one in ViewModels, or Hilt will not find this view model's
     * provider.
     */
    @Provides
    @IntoMap
    @ClassKey(EmergencyContactViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean emergencyContactViewModel() {
      return true;
    }
  }
}
