/*
 * Makes ConvocationPresenter available through Hilt's view-model support, using two nested Dagger
 * modules. ViewModels adds a factory method to the view-model map, keyed by the presenter class.
 * That method builds the presenter from injected dependencies plus several collaborators it
 * constructs itself. Keys adds the same class key to the key set. The two entries must name the
 * same class, so renaming or moving the presenter means changing both.
 */
package app.norvolor.inject;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.domain.SecurityTrainingListViewModel;
import app.files.DownloadFileUseCase;
import app.flows.CopyToClipboardUseCase;
import app.jalvevex.events.EventRelay;
import app.jalvinex.DocCaptureCallbacks;
import app.text.format.MapDirectionsUrl;
import app.text.format.MapSearchUrl;
import com.soldania.android.dialog.base.OpenMapDialog;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.MissionTracker;
import com.soldania.feature.analytics.feature.MedicalVisitTrackers;
import com.soldania.feature.norvolor.convocation.android.dialog.CancelMedicalVisitConfirmDialog;
import datasource.FileDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import javax.inject.Provider;
import obridor.MapUrlProvider;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The medical visit convocation (route {@code norvolor/appointment/{id}}): its presenter, with the
 * page, the map and cancel dialogs and the copy, map and download use cases, and its key.
 */
@Module
public abstract class ConvocationModule {
  /**
   * The outer class is abstract and its constructor is private, so it cannot be instantiated; it
   * only groups the two nested modules.
   */
  private ConvocationModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new presenter. The dialogs, use cases, MapUrlProvider and PageBuilder are
     * created here rather than injected, so every presenter gets its own instances. missionTracker
     * is handed to OpenMapDialog as an unresolved Provider, so no MissionTracker is obtained at
     * this point.
     */
    @Provides
    @IntoMap
    @ClassKey(ConvocationPresenter.class)
    @HiltViewModelMap
    static ViewModel convocationPresenter(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        SecurityTrainingListViewModel medicalVisitSource,
        Provider<MissionTracker> missionTracker,
        @ApplicationContext Context context,
        TextSource textSource,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        FileDataSource fileDataSource,
        UserMessenger headsUpStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        MedicalVisitTrackers medicalVisitTrackers,
        DocCaptureCallbacks navigator) {
      // Some dependencies reach the presenter only through collaborators built here. context goes
      // only into CopyToClipboardUseCase, and appEventStream and fileDataSource go only into
      // DownloadFileUseCase. textSource and medicalVisitTrackers reach the presenter both directly
      // and through a collaborator.
      return new ConvocationPresenter(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          medicalVisitSource, new OpenMapDialog(missionTracker), textSource, navigationStream,
          new CopyToClipboardUseCase(context, textSource),
          new MapUrlProvider(new MapSearchUrl(), new MapDirectionsUrl()),
          new DownloadFileUseCase(appEventStream, fileDataSource), headsUpStream,
          new CancelMedicalVisitConfirmDialog(medicalVisitTrackers), new PageBuilder(cellBuilderDependencies),
          medicalVisitTrackers, navigator);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ConvocationPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean convocationPresenter() {
      return true;
    }
  }
}
