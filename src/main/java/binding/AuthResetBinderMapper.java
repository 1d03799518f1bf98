/*
 * Maps the password-reset and auto-login layouts to their bindings. getDataBinder first picks the
 * tag the layout id requires and checks the root view's tag against it. It then builds
 * FragmentAutoLogBindingImpl for auto-login and FormBindingImpl for password reset. getLayoutId
 * turns a tag back into its layout id.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.auth.R;
import app.ui.binding5.FormBindingImpl;

/**
 * The password-reset and auto-login layouts of the auth module (fragment_auth_password_reset,
 * fragment_auto_log) to their bindings,
 * checked against the root tag the layout carries, as the auth module's full mapper
 * (com.soldania.feature.auth.DataBinderMapperImpl, not yet in the build) does.
 */
public final class AuthResetBinderMapper extends DataBinderMapper {
    private static final String RESET_TAG = "layout/fragment_auth_password_reset_0";
    private static final String AUTO_LOG_TAG = "layout/fragment_auto_log_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expected;
        if (layoutId == R.layout.fragment_auth_password_reset) {
            expected = RESET_TAG;
        } else if (layoutId == R.layout.fragment_auto_log) {
            expected = AUTO_LOG_TAG;
        } else {
            // Layouts this mapper does not own return null, which leaves them to another mapper.
            return null;
        }
        Object tag = view.getTag();
        // A missing tag and a wrong tag fail differently: null raises a RuntimeException, and a
        // mismatch raises an IllegalArgumentException that names the expected tag.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_auto_log) {
            return new FragmentAutoLogBindingImpl(component, view);
        }
        // Only the password-reset layout reaches here, since the id was narrowed to two layouts
        // above.
        return new FormBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (AUTO_LOG_TAG.equals(tag)) {
            return R.layout.fragment_auto_log;
        }
        // Any tag other than the two known ones yields 0.
        return RESET_TAG.equals(tag) ? R.layout.fragment_auth_password_reset : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
