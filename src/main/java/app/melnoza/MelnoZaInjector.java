package app.melnoza;

import com.soldania.feature.profile.picker.MelnoZaFragment;

public interface MelnoZaInjector {
  /**
   * This is the single method through which a MelnoZaFragment receives its navigator.
   */
  void inject(MelnoZaFragment fragment);
}
