/*
 * Static setters that write dependencies straight into ContractHistoryFragment fields, so those
 * fields must be visible from this package; the presenter argument, a ValueProvider, lands in the
 * fragment's adapter field.
 */
package app.contracthistory;

import app.jalvinex.helper.ValueProvider;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.contract.history.ContractHistoryFragment;

public abstract class ContractHistoryFragmentInjections {
    public static void setPresenter(final ContractHistoryFragment instance,
                                    final ValueProvider presenter) {
      instance.adapter = presenter;
    }

    public static void setNavigator(final ContractHistoryFragment instance,
                                    final NavigationStream navigator) {
      instance.navigationStream = navigator;
    }
}
