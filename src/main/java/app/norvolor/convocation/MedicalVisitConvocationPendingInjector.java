/*
 * injectNavigator assigns the given NavigationStream directly to the fragment's navigationStream
 * field and touches nothing else.
 */
package app.norvolor.convocation;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.norvolor.convocation.pending.MedicalVisitConvocationPendingFragment;

/**
 * Sets the injected fields of MedicalVisitConvocationPendingFragment.
 */
public abstract class MedicalVisitConvocationPendingInjector {

    public static void injectNavigator(MedicalVisitConvocationPendingFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
