/*
 * Builds the document picker view model from a method dialog, a pick use case and a tracker. A
 * single file-pick use case, built on a permission request chain, is shared by the pick use case
 * directly and through the file pick action. Capture navigation is assembled from the event relay,
 * the navigation stream and the deep-link factory.
 */
package app.documentpicker.di;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.documentpicker.PickDocumentUseCase;
import app.files.DocumentCaptureNavigation;
import app.files.PickFileAction;
import app.files.PickFileUseCase;
import app.flows.PermissionRequestUseCase;
import app.flows.RequestPermissionAndNavigateUseCase;
import app.jalvevex.events.EventRelay;
import app.tracking.AppCommonTracker;
import app.tracking.UsageTracker;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.inject.Provider;

/**
 * The document picker (route document/pick): its view model with the camera, file and gallery
 * picks, and its key in the activities' key set.
 */
@Module
public abstract class DocumentPickerModule {
  private DocumentPickerModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentPickerViewModel.class)
    @HiltViewModelMap
    static ViewModel documentPickerViewModel(SavedStateHandle savedStateHandle, Context context,
        Provider<EnabledFeatures> enabledFeatures, EventRelay appEventStream,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory,
        UsageTracker usageTracker) {
      // The permission request use case is wrapped by the request-and-navigate use case, which
      // PickFileUseCase receives along with the same context and event relay.
      PickFileUseCase pickFileUseCase = new PickFileUseCase(context, appEventStream,
          new RequestPermissionAndNavigateUseCase(navigationStream,
              new PermissionRequestUseCase(context, appEventStream, navigationStream)));
      // The dialog gets a Provider of enabled features, so it reads them when it calls get rather
      // than at construction.
      return new DocumentPickerViewModel(savedStateHandle,
          new PickDocumentMethodDialog(enabledFeatures),
          new PickDocumentUseCase(
              new DocumentCaptureNavigation(appEventStream, navigationStream, deepLinkFactory),
              pickFileUseCase, new PickFileAction(pickFileUseCase)),
          navigationStream, new AppCommonTracker(usageTracker));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Must carry the same class key as the provider in ViewModels.
     */
    @Provides
    @IntoMap
    @ClassKey(DocumentPickerViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentPickerViewModel() {
      return true;
    }
  }
}
