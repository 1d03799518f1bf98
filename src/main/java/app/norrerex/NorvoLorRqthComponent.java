package app.norrerex;

import com.soldania.feature.norvolor.rqth.NorvoLorRQTHFragment;

/**
 * Member-injection entry point of NorvoLorRQTHFragment (its Hilt base injects through it).
 */
public interface NorvoLorRqthComponent {
  void inject(NorvoLorRQTHFragment target);
}
