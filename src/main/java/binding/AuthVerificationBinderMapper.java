/*
 * Maps the account-verification and referral layouts to their bindings. getDataBinder picks the
 * tag the layout id requires and insists the root view carries exactly that tag. It then builds
 * CodeVerificationBindingImpl for verification or LoadingFormBindingImpl for referral. getLayoutId
 * maps a tag back to its layout id.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.auth.R;
import app.ui.binding5.CodeVerificationBindingImpl;
import app.ui.binding5.LoadingFormBindingImpl;

/**
 * The account-verification and referral layouts of the auth module
 * (fragment_auth_account_verification, fragment_auth_referral) to their bindings, checked against
 * the root tag the layout carries, as the auth module's full mapper
 * (com.soldania.feature.auth.DataBinderMapperImpl, not yet in the build) does.
 */
public final class AuthVerificationBinderMapper extends DataBinderMapper {
    private static final String VERIFICATION_TAG = "layout/fragment_auth_account_verification_0";
    private static final String REFERRAL_TAG = "layout/fragment_auth_referral_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expected;
        if (layoutId == R.layout.fragment_auth_account_verification) {
            expected = VERIFICATION_TAG;
        } else if (layoutId == R.layout.fragment_auth_referral) {
            expected = REFERRAL_TAG;
        } else {
            // Not one of the two layouts: null lets another mapper handle it.
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            // A view from the other layout fails here; for example, a root tagged
            // layout/fragment_auth_referral_0 passed with the verification id throws, with both
            // tags in the message.
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_auth_account_verification) {
            return new CodeVerificationBindingImpl(component, view);
        }
        // Only the referral layout reaches here.
        return new LoadingFormBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-view roots are mapped; callers always get null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (VERIFICATION_TAG.equals(tag)) {
            return R.layout.fragment_auth_account_verification;
        }
        // Unknown tags give 0, the not-found value.
        return REFERRAL_TAG.equals(tag) ? R.layout.fragment_auth_referral : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
