/*
 * Dagger bindings for the add-degree screen. The autocomplete, save and delete use cases are
 * lambdas that fetch the DegreeApi service from ApiServiceProvider on every call and send one
 * request each. ViewModels combines them with the dialogs, navigator and tracker into
 * DegreeAddViewModel, and Keys registers its class key in Hilt's key set.
 */
package torrotro;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.DegreeApi;
import app.cell3.StemCellFactory;
import app.degrees.GetDegreeAutocompleteListUseCase;
import app.jalvevex.events.EventRelay;
import app.jalvevex.nav.WorkerCvTracker;
import app.navigation.cv.WorkerCvNavigator;
import app.network.ApiServiceProvider;
import app.profile2.DeleteDegreesUseCase;
import app.profile2.SetDegreesUseCase;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.cv.degree.WorkerDegree;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeDeleteRequest;
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeSetRequest;
import com.soldania.feature.workercv.degree.add.android.dialog.DegreeDeleteConfirmDialog;
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeDateDialog;
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeNameDialog;
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeTypeDialog;
import degree.convert.DegreeAutocompleteListConverter;
import degree.convert.DegreeConverter;
import degree.convert.DegreeTypeConverter;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Add, edit or delete a degree (AddDegreeFragment): the degrees and types to pick from, the save
 * and the delete on the server, the screen's view model ({@link ViewModels}) and its key
 * ({@link Keys}).
 */
@Module
public abstract class AddDegreeModule {
  /**
   * Only static providers are used, so the module is never instantiated from outside.
   */
  private AddDegreeModule() {}

  /** The degrees and degree types that the form offers, read from the server. */
  @Provides
  static GetDegreeAutocompleteListUseCase getDegreeAutocompleteListUseCase(ApiServiceProvider serviceProvider) {
    // One DegreeTypeConverter serves both the degree converter and the list converter, so degrees
    // and the type list turn types into the same values.
    DegreeTypeConverter typeConverter = new DegreeTypeConverter();
    DegreeAutocompleteListConverter converter =
        new DegreeAutocompleteListConverter(new DegreeConverter(typeConverter), typeConverter);
    // The unit argument is ignored. The converter is built once per provision and reused for every
    // response.
    return unit -> serviceProvider.getService(DegreeApi.class).getDegreeAutocomplete().map(converter);
  }

  @Provides
  static SetDegreesUseCase setDegreesUseCase(ApiServiceProvider serviceProvider) {
    // Each WorkerDegree becomes one request entry, in input order, and all of them go in a single
    // request. An empty collection sends a request with an empty list.
    return degrees -> {
      List<WorkerDegreeSetRequest.Degree> entries = new ArrayList<>();
      for (WorkerDegree degree : degrees) {
        entries.add(new WorkerDegreeSetRequest.Degree(degree));
      }
      return serviceProvider.getService(DegreeApi.class).setDegree(new WorkerDegreeSetRequest(entries));
    };
  }

  @Provides
  static DeleteDegreesUseCase deleteDegreesUseCase(ApiServiceProvider serviceProvider) {
    // The ids are copied into a new ArrayList, so later changes to the caller's collection do not
    // reach the request.
    return ids -> serviceProvider.getService(DegreeApi.class).deleteDegree(new WorkerDegreeDeleteRequest(new ArrayList<>(ids)));
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    /**
     * Builds the add-degree view model under its class key; the matching key-set entry is in Keys.
     */
    @Provides
    @IntoMap
    @ClassKey(DegreeAddViewModel.class)
    @HiltViewModelMap
    static ViewModel degreeAddViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        GetDegreeAutocompleteListUseCase getDegreeAutocompleteListUseCase,
        UserMessenger headsUpStream,
        SetDegreesUseCase setDegreesUseCase,
        DeleteDegreesUseCase deleteDegreesUseCase,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        UsageTracker usageTracker,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The pick dialogs are passed as constructor references, so the view model can create a new
      // one each time. The delete confirmation is one instance made here. The date format comes
      // from the cell dependencies, and the navigator and tracker are created for each view model.
      return new DegreeAddViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          getDegreeAutocompleteListUseCase, headsUpStream, setDegreesUseCase, deleteDegreesUseCase,
          PickDegreeTypeDialog::new, PickDegreeNameDialog::new, PickDegreeDateDialog::new,
          new DegreeDeleteConfirmDialog(), cellBuilderDependencies.getDateFormatProvider(), navigationStream,
          new WorkerCvNavigator(navigationStream, deepLinkFactory), new WorkerCvTracker(usageTracker));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DegreeAddViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean degreeAddViewModel() {
      // Only the class key counts in the key set; the method returns a fixed true as the entry's
      // value.
      return true;
    }
  }
}
