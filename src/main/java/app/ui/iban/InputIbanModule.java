/*
 * Registers IbanInputPresenter as a Hilt view model through two nested modules. ViewModels builds
 * the presenter by hand. It takes the injected streams, data source, tracker and configs, and
 * creates the rest itself: both upload use cases over the same DocumentDataSource, the validator,
 * and two dialogs that share the cell-builder dependencies, showcase builder and tracker. It also
 * creates the form cell factory and the capture actions. Keys adds the same class key to Hilt's
 * view-model key set; Hilt looks a view model up only if its class is in that set, so the two
 * ClassKey values must stay the same.
 */
package app.ui.iban;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.facematch.FaceCaptureAction;
import app.iban.IbanValidator;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import com.soldania.android.dialog.base.PickDocumentMethodDialog;
import com.soldania.core.data.model.system.EnabledFeatures;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.DocumentTracker;
import com.soldania.feature.document.android.dialog.IbanInputIbanNotExtractedDialog;
import com.soldania.feature.document.android.dialog.IbanInputIbanNotExtractedPageBuilder;
import com.soldania.feature.document.android.dialog.IbanInputNameNotFoundDialog;
import com.soldania.feature.document.android.dialog.IbanInputNameNotFoundPageBuilder;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import document.CameraConfigRequest;
import document.UploadUseCase;
import document.UploadWithIbanUseCase;
import document.capture.DocCaptureListenerImpl;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import java.util.Locale;
import javax.inject.Provider;

/**
 * The IBAN input (InputIbanFragment, the capture's IBAN form): its view model (view-model
 * component, {@link ViewModels}) and its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class InputIbanModule {
  /**
   * Never instantiated; the nested modules hold all the bindings.
   */
  private InputIbanModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Contributed to Hilt's view-model map under IbanInputPresenter's class, typed as ViewModel
     * because that is what the map holds.
     */
    @Provides
    @IntoMap
    @ClassKey(IbanInputPresenter.class)
    @HiltViewModelMap
    static ViewModel ibanInputPresenter(
        EventRelay.Factory uiEventStreamFactory,
        SavedStateHandle savedStateHandle,
        EventRelay appEventStream,
        UserMessenger headsUpStream,
        NavigationStream navigationStream,
        DocumentDataSource documentDataSource,
        Provider<DocCaptureFlowHelper> docCaptureFlowHelper,
        DocumentTracker documentTracker,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        ShowcasePageConfig.ShowcasePageConfigBuilder showcaseConfigBuilder,
        Provider<EnabledFeatures> enabledFeatures,
        CameraConfigRequest cameraConfigRequest) {
      // Each presenter gets its own use cases, validator, dialogs and factory. The two Provider
      // arguments are passed on unresolved, so no DocCaptureFlowHelper or EnabledFeatures instance
      // is obtained here. Locale.getDefault() is read once, when the factory is built.
      return new IbanInputPresenter(uiEventStreamFactory, savedStateHandle, appEventStream, headsUpStream,
          navigationStream, documentDataSource, new UploadWithIbanUseCase(documentDataSource),
          new UploadUseCase(documentDataSource), new IbanValidator(), new DocCaptureListenerImpl(docCaptureFlowHelper),
          documentTracker, errorMessageMapper,
          new IbanInputNameNotFoundDialog(new IbanInputNameNotFoundPageBuilder(cellBuilderDependencies),
              showcaseConfigBuilder, documentTracker),
          new IbanInputIbanNotExtractedDialog(new IbanInputIbanNotExtractedPageBuilder(cellBuilderDependencies),
              showcaseConfigBuilder, documentTracker),
          new IbanFormStemFactory(Locale.getDefault(), cellBuilderDependencies),
          new PickDocumentMethodDialog(enabledFeatures), new FaceCaptureAction(cameraConfigRequest));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(IbanInputPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean ibanInputPresenter() {
      // The boolean is only a marker; the class key's presence in the set is what counts.
      return true;
    }
  }
}
