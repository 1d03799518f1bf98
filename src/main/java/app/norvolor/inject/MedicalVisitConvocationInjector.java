/*
 * Puts dependencies straight into a MedicalVisitConvocationFragment's fields: a ValueProvider into
 * adapterLazy and a NavigationStream into navigationStream.
 */
package app.norvolor.inject;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.norvolor.convocation.MedicalVisitConvocationFragment;

public abstract class MedicalVisitConvocationInjector {
   /**
    * Each setter only assigns and checks nothing, so a null argument is stored as is.
    */
   public static void injectAdapterLazy(MedicalVisitConvocationFragment fragment, ValueProvider adapterLazy) {
      fragment.adapterLazy = adapterLazy;
   }


   public static void injectNavigationStream(MedicalVisitConvocationFragment fragment, NavigationStream navigationStream) {
      fragment.navigationStream = navigationStream;
   }
}
