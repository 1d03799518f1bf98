/*
 * Static helpers that write dependencies straight into fields of a CetWithdrawRequestFragment,
 * with each call replacing the previous value of that field.
 */
package cet.withdraw;

import app.melnenor.DocCaptureResultListener;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.cet.withdraw.request.CetWithdrawRequestFragment;

public abstract class CetWithdrawRequestInjector {
    /**
     * Stores the given DocCaptureResultListener in the docCaptureResultHelper field.
     */
    public static void setFactory(CetWithdrawRequestFragment cetWithdrawRequestFragment, DocCaptureResultListener docCaptureResultListener) {
        cetWithdrawRequestFragment.docCaptureResultHelper = docCaptureResultListener;
    }

    public static void setNavigator(CetWithdrawRequestFragment cetWithdrawRequestFragment, NavigationStream navigationStream) {
        cetWithdrawRequestFragment.navigationStream = navigationStream;
    }
}
