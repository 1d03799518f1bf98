/*
 * Static setter that stores the given NavigationStream in an AbsenceLateHomeFragment's
 * navigationStream field, filling that one injected member.
 */
package app.ralrefen;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.home.AbsenceLateHomeFragment;

public abstract class AbsenceLateHomeBinder {
   public static void setNavigator(AbsenceLateHomeFragment absenceLateHomeFragment, NavigationStream navigationStream) {
      absenceLateHomeFragment.navigationStream = navigationStream;
   }
}
