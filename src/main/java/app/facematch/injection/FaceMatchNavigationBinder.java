/*
 * Writes the given NavigationStream straight into the fragment's navigator field; a null fragment
 * throws NullPointerException, and a null navigator is stored as is.
 */
package app.facematch.injection;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.facematch.contact.FaceMatchContactFragment;

public abstract class FaceMatchNavigationBinder {

    public static void bindNavigator(FaceMatchContactFragment fragment, NavigationStream navigator) {
        fragment.navigator = navigator;
    }
}
