package norvolor.expiry;

import com.soldania.feature.norvolor.date.InputNorvoLorDateFragment;

/**
 * Member-injection entry point for InputNorvoLorDateFragment, the medical-visit date screen.
 */
public interface NorvoLorExpiryComponent {
  void inject(InputNorvoLorDateFragment target);
}
