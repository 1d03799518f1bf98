/*
 * Wires the personal documents view model and its autocomplete provider. Both build a
 * DocumentNavigator2, and both get a DocumentNavigationHandler from the shared navigationHandler
 * helper. That helper also creates the download and open use cases and the open-or-update dialog.
 * The view model receives the same navigator instance that its handler wraps. The autocomplete's
 * view model builds its own navigator inside its factory lambda.
 */
package app.obvedor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.files.DownloadFileUseCase;
import app.files.DownloadedFileUriUseCase;
import app.files.OpenDownloadedFileUseCase;
import app.ids.DocumentNavigationHandler;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.zaldavan.DocumentNavigator2;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.DocumentTracker;
import com.soldania.feature.autocomplete.AutocompleteProvider;
import com.soldania.feature.document.android.dialog.OpenOrUpdateDocumentDialog;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import datasource.DocumentDataSource;
import datasource.FileDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

/**
 * The personal documents (PersonalDocumentFragment) and their type picker (PersonalDocumentsAutocompleteFragment,
 * the autocomplete's "obveDor" provider): their view models with the documents' navigator and navigation
 * handler ({@link ViewModels}), and the screen's key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class PersonalDocumentModule {
  /**
   * The outer class is abstract and its constructor is private, so it cannot be instantiated; it
   * only groups ViewModels and Keys.
   */
  private PersonalDocumentModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new navigator, handler and PersonalDocumentCellFactory, so no two view
     * models share them.
     */
    @Provides
    @IntoMap
    @ClassKey(PersonalDocumentViewModel.class)
    @HiltViewModelMap
    static ViewModel personalDocumentViewModel(
        EventRelay.Factory uiEventStreamFactory,
        DocumentDataSource documentDataSource,
        EventRelay appEventStream,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        Lazy<DocCaptureFlowHelper> docCaptureFlowHelper,
        FileDataSource fileDataSource,
        UserMessenger headsUpStream,
        DocumentTracker documentTracker) {
      // This one navigator is passed both to the view model and to navigationHandler, so both act
      // on the same instance.
      DocumentNavigator2 navigator = new DocumentNavigator2(deepLinkFactory, navigationStream, docCaptureFlowHelper);
      return new PersonalDocumentViewModel(uiEventStreamFactory, documentDataSource, appEventStream, errorMessageMapper,
          new PersonalDocumentCellFactory(cellBuilderDependencies), navigator,
          navigationHandler(navigator, deepLinkFactory, navigationStream, docCaptureFlowHelper, appEventStream,
              fileDataSource, headsUpStream),
          documentTracker);
    }

    /** The type picker ("obveDor"): the document types the worker may send. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource personalDocumentAutocomplete(
        SavedStateHandle savedStateHandle,
        TextSource textSource,
        DocumentDataSource documentDataSource,
        DocumentTracker documentTracker,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        Lazy<DocCaptureFlowHelper> docCaptureFlowHelper,
        EventRelay appEventStream,
        FileDataSource fileDataSource,
        UserMessenger headsUpStream) {
      // Nothing is built when this provider is created. The view model, navigator and handler are
      // only constructed, and docCaptureFlowHelper only resolved, when the lambda is invoked, and
      // each invocation creates new instances of all of them.
      return new PersonalDocumentsAutocompleteViewModel.PersonalDocumentAutocompleteProvider(
          () -> new PersonalDocumentsAutocompleteViewModel(savedStateHandle, textSource, documentDataSource,
              documentTracker, navigationHandler(
                  new DocumentNavigator2(deepLinkFactory, navigationStream, docCaptureFlowHelper), deepLinkFactory,
                  navigationStream, docCaptureFlowHelper, appEventStream, fileDataSource, headsUpStream)));
    }

    /**
     * docCaptureFlowHelper.get() is called immediately, so the Lazy is resolved as soon as a
     * handler is built, while DocumentNavigator2 keeps the unresolved Lazy. fileDataSource feeds
     * both DownloadFileUseCase and DownloadedFileUriUseCase. navigationStream goes both to the
     * handler and to OpenDownloadedFileUseCase.
     */
    private static DocumentNavigationHandler navigationHandler(DocumentNavigator2 navigator,
        DeepLinkFactory deepLinkFactory, NavigationStream navigationStream, Lazy<DocCaptureFlowHelper> docCaptureFlowHelper,
        EventRelay appEventStream, FileDataSource fileDataSource, UserMessenger headsUpStream) {
      return new DocumentNavigationHandler(deepLinkFactory, navigator, docCaptureFlowHelper.get(),
          new DownloadFileUseCase(appEventStream, fileDataSource), navigationStream,
          new OpenDownloadedFileUseCase(new DownloadedFileUriUseCase(fileDataSource), navigationStream),
          new OpenOrUpdateDocumentDialog(), headsUpStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(PersonalDocumentViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean personalDocumentViewModel() {
      return true;
    }
  }
}
