package simplecamera;

import app.jalvinex.helper.ValueProvider;
import com.soldania.core.data.model.SoldaniaConfig;
import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import javax.inject.Provider;

/** The camera screens' picture settings (size and JPEG quality), read from the app's config. */
@Module
public abstract class SimpleCameraModule {
  private SimpleCameraModule() {}

  @Provides
  @Named("pictureConfig")
  static ValueProvider pictureConfig(Provider<SoldaniaConfig> config) {
    return () -> config.get().getMobilePictureConfiguration();
  }
}
