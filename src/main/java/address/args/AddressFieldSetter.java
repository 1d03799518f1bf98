/*
 * Injects a NavigationStream into an AddressFragment by assigning its public navigationStream
 * field directly; each call overwrites the earlier value, null included.
 */
package address.args;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.onboarding.address.AddressFragment;

public abstract class AddressFieldSetter {

    public static void setNavigator(AddressFragment addressFragment,
                                    NavigationStream navigationStream) {
        addressFragment.navigationStream = navigationStream;
    }

}
