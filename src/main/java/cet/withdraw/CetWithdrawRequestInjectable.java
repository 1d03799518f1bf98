/*
 * Declares one hook that fills in the dependencies of a CetWithdrawRequestFragment.
 */
package cet.withdraw;

import com.soldania.feature.cet.withdraw.request.CetWithdrawRequestFragment;

public interface CetWithdrawRequestInjectable {
    void inject(CetWithdrawRequestFragment fragment);
}
