package app.dorneria;

import com.soldania.feature.norvolor.redirect.DorneRiaCaptureRedirectFragment;

/**
 * Injects DorneRiaCaptureRedirectFragment (its Hilt base casts the fragment component to this type).
 */
public interface RedirectComponent {
  void inject(DorneRiaCaptureRedirectFragment fragment);
}
