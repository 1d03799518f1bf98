/*
 * Single static setter that assigns the given NavigationStream to a DocumentHomeFragment's public
 * navigationStream field, overwriting any earlier value without a null check.
 */
package app.document.inject;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.home.DocumentHomeFragment;

public abstract class DocumentHomeFieldSetter {
    public static void injectNavigator(DocumentHomeFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
