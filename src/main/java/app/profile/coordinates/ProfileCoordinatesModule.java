/*
 * Supplies the personal info page with an AddressResultListener, an AddressNavigator, the Hilt
 * view-model map entry that assembles ProfileCoordinatesViewModel, and the matching key. The
 * view-model provider wires the page's controller, reducer and validator by hand. It also builds
 * the birthday and country dialog factories, so each dialog gets the config provider or the cell
 * builder dependencies without a binding of its own. One WorkerDataSource feeds both the country
 * list use case and the view model's save.
 */
package app.profile.coordinates;

import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.jalvevex.flow.CvReviewFlow;
import app.profile.AddressResultListener;
import app.profile.validate.ProfileCoordinatesValidator;
import app.text.format.ScheduleTextConverter;
import app.validation.EmailValidator;
import app.worker.usecase.WorkerCountryListUseCase;
import com.soldania.android.dialog.base.profile.PickCountryDialog;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.ProfileTracker;
import com.soldania.feature.profile.android.dialog.ContactPickBirthdayDialog;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import signup.PhoneNumberValidator;
import quavitor.AddressNavigator;
import quavitor.CvReviewNavigatorImpl;
import text.TextSource;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The personal info page (ProfileCoordinatesFragment): the address result listener it injects and
 * the page's view model.
 */
@Module
public abstract class ProfileCoordinatesModule {
  /**
   * Never instantiated: the module only holds static providers.
   */
  private ProfileCoordinatesModule() {}

  @Provides
  static AddressResultListener addressResultListener() {
    // The method has no scope annotation, so each injection gets a new listener.
    return new AddressResultListener();
  }

  /** The address editor's navigation, which the page's address rows and category pick call. */
  @Provides
  static AddressNavigator addressNavigator(NavigationStream navigationStream, CvReviewFlow flow) {
    // Binds CvReviewNavigatorImpl as the AddressNavigator, which the view-model provider below
    // takes as a parameter.
    return new CvReviewNavigatorImpl(navigationStream, flow);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(ProfileCoordinatesViewModel.class)
    @HiltViewModelMap
    static ViewModel profileCoordinatesViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        WorkerDataSource workerDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        TextSource textSource,
        UserMessenger headsUpStream,
        NavigationStream navigationStream,
        Provider<SoldaniaConfig> config,
        ProfileTracker tracker,
        EventRelay appEventStream,
        AddressNavigator addressNavigator) {
      // config::get is passed instead of the config itself, so the dialog reads the current config
      // whenever it calls the provider, not when the factory is made.
      ContactPickBirthdayDialog.Factory pickBirthdayDialogFactory =
          date -> new ContactPickBirthdayDialog(date, config::get);
      // Each country dialog gets a fresh ConcreteCellListBuilder over the shared cell builder
      // dependencies.
      PickCountryDialog.Factory pickCountryDialogFactory =
          countries -> new PickCountryDialog(countries, new ConcreteCellListBuilder(cellBuilderDependencies));
      // The same workerDataSource backs both the country list use case and the view model, which
      // uses it to save the answers.
      return new ProfileCoordinatesViewModel(uiEventStreamFactory, errorMessageMapper,
          new WorkerCountryListUseCase(workerDataSource), workerDataSource,
          new ProfileCoordinatesController(cellBuilderDependencies, new ScheduleTextConverter(textSource)),
          new ProfileCoordinatesReducer(),
          new ProfileCoordinatesValidator(new PhoneNumberValidator(), new EmailValidator()),
          headsUpStream, navigationStream, pickBirthdayDialogFactory, pickCountryDialogFactory,
          tracker, appEventStream, addressNavigator);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must use the same class key as the ViewModels entry, or Hilt will not accept the view model.
     */
    @Provides
    @IntoMap
    @ClassKey(ProfileCoordinatesViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean profileCoordinatesViewModel() {
      // The value is constant and unused; only the key's presence counts.
      return true;
    }
  }
}
