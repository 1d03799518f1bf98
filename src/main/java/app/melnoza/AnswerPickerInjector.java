package app.melnoza;

import com.soldania.feature.profile.picker.AnswerPickerFragment;

public interface AnswerPickerInjector {
  /**
   * This is the single method through which an AnswerPickerFragment receives its navigator.
   */
  void inject(AnswerPickerFragment fragment);
}
