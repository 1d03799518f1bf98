/*
 * Assigns the given NavigationStream directly to the fragment's navigationStream field.
 */
package app.norvolor;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.norvolor.request.MedicalVisitRequestFragment;

public abstract class MedicalVisitRequestFragmentInjector {

  public static void injectFieldF(MedicalVisitRequestFragment target, NavigationStream value) {
    target.navigationStream=value;
  }



}
