package callrequest;

import com.soldania.feature.callrequestpending.DashboardCallRequestPendingDialogFragment;

import dagger.hilt.internal.UnsafeCasts;
import hilt.fragment.HiltBottomSheetFragment;

/**
 * The call request sheets' base: a bottom sheet in Hilt's shape whose fragment component hands the
 * sheet its list adapter when the sheet attaches.
 */
public abstract class BaseBottomSheetFragment extends HiltBottomSheetFragment {

    @Override
    protected void injectFragment() {
        DashboardCallRequestPendingDialogFragment sheet = UnsafeCasts.unsafeCast(this);
        sheet.adapterLazy = ((CallRequestPendingInjector) generatedComponent()).callRequestPendingAdapter();
    }
}
