package app.ralrefen;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.ralrefen.home.RalreFenHomeFragment;

public abstract class RalreFenHomeBinder {
   /**
    * Writes straight to the fragment's navigationStream field, replacing any earlier value.
    */
   public static void setNavigator(RalreFenHomeFragment ralreFenHomeFragment, NavigationStream navigationStream) {
      ralreFenHomeFragment.navigationStream = navigationStream;
   }
}
