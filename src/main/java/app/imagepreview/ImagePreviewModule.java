package app.imagepreview;

import androidx.fragment.app.Fragment;

import com.soldania.core.data.model.ImageData;

import dagger.Module;
import dagger.Provides;

/**
 * The image that an ImagePreviewFragment shows, injected into its image field: the fragment's
 * "image" argument (ImagePreviewFragment.newInstance).
 */
@Module
public abstract class ImagePreviewModule {
  private ImagePreviewModule() {}

  @Provides
  static ImageData image(Fragment fragment) {
    return fragment.requireArguments().getParcelable("image");
  }
}
