/*
 * Declares the single inject method; the component that implements it decides which fields of the
 * pending-convocation fragment are filled.
 */
package app.norvolor.convocation;

import com.soldania.feature.norvolor.convocation.pending.MedicalVisitConvocationPendingFragment;

/**
 * Injects the dependencies of MedicalVisitConvocationPendingFragment.
 */
public interface MedicalVisitConvocationPendingComponent {

    void inject(MedicalVisitConvocationPendingFragment fragment);
}
