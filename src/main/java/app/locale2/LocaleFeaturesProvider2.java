package app.locale2;

import com.soldania.feature.locale.LocaleFeatures;
import com.soldania.feature.locale.LocaleFeaturesResolver;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LocaleFeaturesProvider2 implements Factory {
  public static LocaleFeatures provideLocaleFeatures(LocaleFeaturesResolver resolver) {
    // Delegates to the module singleton. The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns
    // another type.
    return (LocaleFeatures) Preconditions.checkNotNullFromProvides(LocaleFeaturesModule.INSTANCE.provideLocaleFeatures(resolver));
  }
}
