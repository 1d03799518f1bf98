package app.dorneria;

import com.soldania.feature.norvolor.redirect.MedicalDocumentCaptureRedirectFragment;

/**
 * Injects MedicalDocumentCaptureRedirectFragment (its Hilt base casts the fragment component to this type).
 */
public interface RedirectComponent {
  void inject(MedicalDocumentCaptureRedirectFragment fragment);
}
