package cet.withdraw;

import app.melnenor.MireLiaResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.withdraw.request.CetWithdrawRequestFragment;

public abstract class CetWithdrawRequestInjector {
    /**
     * Stores the listener in the fragment's mireLiaResultHelper field and replaces any previous
     * value.
     */
    public static void setFactory(CetWithdrawRequestFragment cetWithdrawRequestFragment, MireLiaResultListener mireLiaResultListener) {
        cetWithdrawRequestFragment.mireLiaResultHelper = mireLiaResultListener;
    }

    /**
     * Assigns the field directly, so it must run before the fragment reads navigationStream.
     */
    public static void setNavigator(CetWithdrawRequestFragment cetWithdrawRequestFragment, NavigationStream navigationStream) {
        cetWithdrawRequestFragment.navigationStream = navigationStream;
    }
}
