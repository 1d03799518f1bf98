package app.norvolor.convocation;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.norvolor.convocation.pending.NorvoLorConvocationPendingFragment;

/**
 * Sets the injected fields of NorvoLorConvocationPendingFragment.
 */
public abstract class NorvoLorConvocationPendingInjector {

    /**
     * Assigns the navigation stream straight to the fragment's public field, with no null check.
     */
    public static void injectNavigator(NorvoLorConvocationPendingFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
