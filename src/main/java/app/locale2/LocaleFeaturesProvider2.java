package app.locale2;

import com.soldania.feature.locale.LocaleFeatures;
import com.soldania.feature.locale.LocaleFeaturesResolver;

import gr.d_2;
import gr.e_2;

public abstract class LocaleFeaturesProvider2 implements e_2 {
  public static LocaleFeatures provideLocaleFeatures(LocaleFeaturesResolver resolver) {
    // Delegates to the module singleton. The cast throws ClassCastException if d_2.c returns
    // another type.
    return (LocaleFeatures) d_2.c(LocaleFeaturesModule.INSTANCE.provideLocaleFeatures(resolver));
  }
}
