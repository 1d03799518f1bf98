/*
 * Sets an AnswerPickerFragment's navigationStream field to the given stream, overwriting any
 * earlier value without a null check.
 */
package app.melnoza;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.picker.AnswerPickerFragment;

public abstract class AnswerPickerInjections {
  public static void injectNavigator(AnswerPickerFragment fragment, NavigationStream injected) {
    fragment.navigationStream = injected;
  }
}
