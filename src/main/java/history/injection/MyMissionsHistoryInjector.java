/*
 * Contract with a single method that performs injection on a given MyMissionsHistoryFragment
 * instance.
 */
package history.injection;

import com.soldania.feature.history.MyMissionsHistoryFragment;

public interface MyMissionsHistoryInjector {
    void injectMyMissionsHistoryFragment(MyMissionsHistoryFragment myMissionsHistoryFragment);
}
