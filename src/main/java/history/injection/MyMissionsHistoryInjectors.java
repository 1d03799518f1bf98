/*
 * Static helper that writes the given NavigationStream straight into a fragment's navigationStream
 * field, with no null check on either argument.
 */
package history.injection;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.history.MyMissionsHistoryFragment;

public abstract class MyMissionsHistoryInjectors {
    public static void injectNavigator(MyMissionsHistoryFragment myMissionsHistoryFragment, NavigationStream navigationStream) {
        myMissionsHistoryFragment.navigationStream = navigationStream;
    }
}
