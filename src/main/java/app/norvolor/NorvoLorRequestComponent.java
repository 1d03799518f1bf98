package app.norvolor;

import com.soldania.feature.norvolor.request.NorvoLorRequestFragment;

public interface NorvoLorRequestComponent {

  /**
   * Member-injection entry point for NorvoLorRequestFragment.
   */
  void inject(NorvoLorRequestFragment target);


}
