/*
 * Builds EditProfileInfoViewModel for Hilt from the injected data sources, streams and navigation.
 * It also creates in place the pieces used only by this view model: the two profile use cases, the
 * dialog factories and the schedule text converter. The same StemCellFactory.Dependencies feeds
 * both the country dialog's cell list builder and the date format provider.
 */
package app.extended;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.doccollection.analytics.DocCollectionTracker;
import app.jalvevex.events.EventRelay;
import app.text.format.ScheduleTextConverter;
import app.zaldavan.DocumentNavigator;
import com.soldania.android.dialog.base.profile.PickBirthdayDialog;
import com.soldania.android.dialog.base.profile.PickCountryDialog;
import com.soldania.android.dialog.base.profile.PickGenderDialog;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import javax.inject.Provider;
import profile.DocumentProfileInputUseCase;
import profile.InputProfileInfoUseCase;
import text.TextSource;

/**
 * The document collection's profile info (DocCollectionInputProfileInfoFragment, after the ID card's
 * input): its view model in the view-model component ({@link ViewModels}) and its key in the
 * activities' key set ({@link Keys}).
 */
@Module
public abstract class ProfileInfoModule {
  private ProfileInfoModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(EditProfileInfoViewModel.class)
    @HiltViewModelMap
    static ViewModel editProfileInfoViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, WorkerDataSource workerDataSource,
        DocumentDataSource documentDataSource, LoggedMapper<Throwable, String> errorMessageMapper,
        UserMessenger headsUpStream, EventRelay appEventStream, Provider<SoldaniaConfig> config,
        StemCellFactory.Dependencies cellBuilderDependencies, TextSource textSource,
        NavigationStream navigationStream, DocumentNavigator documentNavigator,
        DocCollectionTracker tracker) {
      // The lambda captures the config Provider itself rather than a SoldaniaConfig, so each
      // birthday dialog receives the provider and no config is fetched while the view model is
      // built.
      PickBirthdayDialog.Factory pickBirthdayDialogFactory = date -> new PickBirthdayDialog(date, config);
      // Each call of the country factory builds a new ConcreteCellListBuilder, so dialogs do not
      // share a list builder.
      PickCountryDialog.Factory pickCountryDialogFactory =
          countries -> new PickCountryDialog(countries, new ConcreteCellListBuilder(cellBuilderDependencies));
      // Both use cases read documentDataSource, and only DocumentProfileInputUseCase also gets
      // appEventStream. PickGenderDialog is one instance built here, while the birthday and
      // country dialogs come from factories that take the date or country list on each call. The
      // argument order must follow the constructor.
      return new EditProfileInfoViewModel(savedStateHandle, uiEventStreamFactory,
          new InputProfileInfoUseCase(workerDataSource, documentDataSource), errorMessageMapper,
          headsUpStream, new DocumentProfileInputUseCase(documentDataSource, appEventStream),
          pickBirthdayDialogFactory, new PickGenderDialog(), pickCountryDialogFactory,
          new ScheduleTextConverter(textSource), cellBuilderDependencies.getDateFormatProvider(),
          navigationStream, documentNavigator, tracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(EditProfileInfoViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean editProfileInfoViewModel() {
      return true;
    }
  }
}
