/*
 * Static setter that writes a navigation stream directly into a payslip detail fragment's field,
 * replacing any value it held before.
 */
package payslip;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.payslip.detail.PayslipDetailFragment;

public abstract class PayslipDetailBindings {
    public static void setNavigator(PayslipDetailFragment fragment, NavigationStream value) {
        fragment.navigationStream = value;
    }
}
