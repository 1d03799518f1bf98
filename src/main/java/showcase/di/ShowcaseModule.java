/*
 * Dagger module for the showcase page. At top level it builds the mobile asset converter on the
 * injected file converter. In its nested modules it puts DocCaptureViewModel into Hilt's
 * view-model map and its class into the key set under the same class key.
 */
package showcase.di;

import androidx.lifecycle.ViewModel;

import java.util.Optional;

import app.jalvevex.events.EventRelay;
import app.mapper.ImageMapper;
import app.mapper.MobileAssetMapper;
import assets.GetAssetByTypeFromVersionUseCase;
import com.soldania.core.data.model.FileData;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.feature.network.data.model.MobileAssetOutput;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The showcase page's view model (ShowcaseFragment: the page illustration's asset), on the
 * view-model component, and its key in the activities' key set; app-wide, the converter of the
 * mobile assets it reads.
 */
@Module
public abstract class ShowcaseModule {

  @Provides
  static LoggedMapper<MobileAssetOutput, Optional<?>> mobileAssetConverter(
      LoggedMapper<IziCoreNetworkFile, FileData> fileConverter) {
    // ImageMapper wraps the injected file converter, and MobileAssetMapper wraps it. With no
    // scope, each injection gets new instances.
    return new MobileAssetMapper(new ImageMapper(fileConverter));
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(DocCaptureViewModel.class)
    @HiltViewModelMap
    static ViewModel docCaptureViewModel(
        EventRelay.Factory uiEventStreamFactory, GetAssetByTypeFromVersionUseCase getAssetByTypeUseCase) {
      // Built directly from its two injected dependencies; the view model creates its own event
      // relay from the factory.
      return new DocCaptureViewModel(uiEventStreamFactory, getAssetByTypeUseCase);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(DocCaptureViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean docCaptureViewModel() {
      // The entry's value is true; the class key marks DocCaptureViewModel in the key set.
      return true;
    }
  }
}
