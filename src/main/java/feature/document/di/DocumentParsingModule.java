/*
 * Registers DocumentParsingViewModel with Hilt's view-model map in two halves. ViewModels builds
 * the instance under its class key, and Keys puts the same class key into the key set. Both halves
 * must use the same @ClassKey for the model to be found.
 */
package feature.document.di;

import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.contracts.FeatureContract;
import app.jalvevex.events.EventRelay;
import assets.GetAssetByTypeFromVersionUseCase;
import com.soldania.feature.document.docparsing.DocumentParsingViewModel;
import com.soldania.feature.document.docparsing.TitleCellFactory;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.DocumentDataSource;
import format.LoggedMapper;

/**
 * The parsed documents' showcase (DocumentParsingShowcaseFragment): its view model in the
 * view-model component ({@link ViewModels}) and its key in the activities' key set ({@link Keys}).
 */
public abstract class DocumentParsingModule {
  /**
   * The outer class cannot be instantiated; Dagger uses only its nested modules.
   */
  private DocumentParsingModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocumentParsingViewModel.class)
    @HiltViewModelMap
    static ViewModel documentParsingViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, DocumentDataSource documentDataSource,
        GetAssetByTypeFromVersionUseCase getAssetByType,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // Adapts the asset use case to FeatureContract. Java's cast means a non-String argument
      // throws ClassCastException here rather than inside the use case.
      FeatureContract getAssetByTypeUseCase = type -> getAssetByType.invoke((String) type);
      // This provider has no scope, so each call creates a new TitleCellFactory.
      return new DocumentParsingViewModel(uiEventStreamFactory, errorMessageMapper, documentDataSource,
          getAssetByTypeUseCase, new TitleCellFactory(cellBuilderDependencies));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DocumentParsingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean documentParsingViewModel() {
      // Only the key's presence in the set matters; the value itself is always true.
      return true;
    }
  }
}
