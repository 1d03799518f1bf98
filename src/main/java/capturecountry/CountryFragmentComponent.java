package capturecountry;

import com.soldania.feature.document.capture.country.MireLiaInputCountryFragment;

/** Injects the capture's country step (MireLiaInputCountryFragmentBase calls it on attach). */
public interface CountryFragmentComponent {
  void inject(MireLiaInputCountryFragment fragment);
}
