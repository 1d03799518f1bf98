/*
 * Injects a NavigationStream into a CetOperationListFragment by assigning its public
 * navigationStream field; a later call replaces the earlier value, and null is stored as given.
 */
package app.cet.operation;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.operation.list.CetOperationListFragment;

public abstract class CetOperationListFieldSetter {

    public static void setNavigator(CetOperationListFragment cetOperationListFragment,
                                    NavigationStream navigationStream) {
        cetOperationListFragment.navigationStream = navigationStream;
    }

}
