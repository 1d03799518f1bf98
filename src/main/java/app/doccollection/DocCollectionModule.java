package app.doccollection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.doccollection.analytics.DocCollectionTracker;
import app.melnenor.DocCaptureFlowHelper;
import app.zaldavan.DocumentNavigator;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The incomplete document's showcase (doccollection/incomplete, ShowcaseFragment): its presenter
 * in the view-model component, built from the page's arguments (DocCollectionArgs' keys and
 * defaults), and its key in the activities' key set.
 */
@Module
public abstract class DocCollectionModule {
  private DocCollectionModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocCollectionPresenter.class)
    @HiltViewModelMap
    static ViewModel docCollectionPresenter(SavedStateHandle savedStateHandle,
        DocCaptureFlowHelper docCaptureFlowHelper, DocumentNavigator navigator,
        DocCollectionTracker tracker, StemCellFactory.Dependencies cellBuilderDependencies) {
      String flow = savedStateHandle.get("docCollectionFlow");
      String documentId = savedStateHandle.get("docCollectionDocId");
      Integer step = savedStateHandle.get("docCollectionFlowStep");
      return new DocCollectionPresenter(flow == null ? "" : flow, documentId == null ? "" : documentId,
          step == null ? 1 : step, docCaptureFlowHelper, navigator, tracker,
          new DocCollectionHomePageBuilder(cellBuilderDependencies));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DocCollectionPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean docCollectionPresenter() {
      return true;
    }
  }
}
