package app.fentenor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.jalvinex.helper.ValueProvider;
import app.melnenor.DocCaptureFlowHelper;
import app.tracking.UsageTracker;
import app.ui.adapter.BinderListAdapter;
import com.soldania.android.dialog.base.profile.PickCountryDialog;
import com.soldania.core.navigation.NavigationStream;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import document.CameraConfigRequest;
import javax.inject.Provider;
import showcase.di.DocCaptureCellFactory;

/**
 * The capture graph (mireLiaGraph: the country step and the instruction showcase): their shared
 * view model ({@link ViewModels}, {@link Keys}), its analytics, the showcase's cell factory and
 * the country step's list adapter.
 */
@Module
public abstract class DocumentCaptureModule {
  private DocumentCaptureModule() {}

  /** What the capture's fragments are injected with (fragment component). */
  @Module
  public abstract static class Fragments {
    @Provides
    static DocCaptureAnalytics docCaptureAnalytics(UsageTracker usageTracker) {
      return new DocCaptureTracker(usageTracker);
    }

    @Provides
    static DocCaptureCellFactory docCaptureCellFactory(StemCellFactory.Dependencies dependencies) {
      return new DocCaptureCellFactory(dependencies);
    }

    /** The country step's list adapter (DocCaptureInputCountryFragment.adapterLazy). */
    @Provides
    static ValueProvider adapterProvider(Provider<BinderListAdapter> adapter) {
      return adapter::get;
    }
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel documentCaptureViewModel(SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory, StemCellFactory.Dependencies dependencies,
        DocCaptureFlowHelper docCaptureFlowHelper, CameraConfigRequest pickDocumentUseCase,
        NavigationStream navigationStream, UsageTracker usageTracker) {
      PickCountryDialog.Factory pickCountryDialogFactory =
          countries -> new PickCountryDialog(countries, new ConcreteCellListBuilder(dependencies));
      return new DocumentCaptureViewModel(savedStateHandle, uiEventStreamFactory,
          new DocCaptureCellFactory(dependencies), docCaptureFlowHelper, pickDocumentUseCase,
          navigationStream, new DocCaptureTracker(usageTracker), pickCountryDialogFactory);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DocumentCaptureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentCaptureViewModel() {
      return true;
    }
  }
}
