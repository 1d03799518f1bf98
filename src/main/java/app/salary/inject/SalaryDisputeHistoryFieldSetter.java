/*
 * Single static setter that assigns a NavigationStream to the public navigationStream field of a
 * SalaryEstimationDetailDisputeHistoryFragment, overwriting any earlier value unchecked.
 */
package app.salary.inject;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.fenravan.detail.dispute.history.SalaryEstimationDetailDisputeHistoryFragment;

public abstract class SalaryDisputeHistoryFieldSetter {
    public static void injectNavigator(SalaryEstimationDetailDisputeHistoryFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
