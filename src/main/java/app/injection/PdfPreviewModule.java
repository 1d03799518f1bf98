package app.injection;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.data.model.FileData;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.FileDataSource;
import format.LoggedMapper;

/**
 * The pages of a PDF file in the document preview (PdfPreviewFragment, which FilePreviewFragment
 * opens for a PDF): its view model, over the fragment's "file" argument ({@link ViewModels}), and
 * its key in the activities' key set ({@link Keys}).
 */
@Module
public abstract class PdfPreviewModule {
  private PdfPreviewModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(PdfPreviewViewModel.class)
    @HiltViewModelMap
    static ViewModel pdfPreviewViewModel(
        SavedStateHandle savedStateHandle,
        @ApplicationContext Context context,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay.Factory uiEventStreamFactory,
        FileDataSource fileDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      FileData file = savedStateHandle.get("file");
      return new PdfPreviewViewModel(file, context, errorMessageMapper, uiEventStreamFactory, fileDataSource,
          new PdfRenderingController(cellBuilderDependencies));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(PdfPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean pdfPreviewViewModel() {
      return true;
    }
  }
}
