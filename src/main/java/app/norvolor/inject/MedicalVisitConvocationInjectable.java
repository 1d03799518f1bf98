/*
 * Declares one method that a component implements to inject a MedicalVisitConvocationFragment.
 */
package app.norvolor.inject;

import com.soldania.feature.norvolor.convocation.MedicalVisitConvocationFragment;

public interface MedicalVisitConvocationInjectable {
   void injectConvocationFragment(MedicalVisitConvocationFragment fragment);
}
