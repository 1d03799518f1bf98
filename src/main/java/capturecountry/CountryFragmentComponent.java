package capturecountry;

import com.soldania.feature.document.capture.country.DocCaptureInputCountryFragment;

/** Injects the capture's country step (DocCaptureInputCountryFragmentBase calls it on attach). */
public interface CountryFragmentComponent {
  void inject(DocCaptureInputCountryFragment fragment);
}
