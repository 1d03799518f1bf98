/*
 * Maps three sign-in layouts to their bindings. getDataBinder resolves the layout id to the tag
 * its root view must carry and rejects a missing or different tag. It then builds FormBinding for
 * fragment_auth_home, CtaTitleBinding for the password screen and ChipFormBinding for
 * password-forgotten. getLayoutId turns a tag back into its layout id.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.auth.R;
import app.ui.binding5.ChipFormBinding;
import app.ui.binding5.CtaTitleBinding;
import app.ui.binding5.FormBinding;

/**
 * The sign-in layouts of the auth module (fragment_auth_home, fragment_auth_sign_in_password,
 * fragment_auth_password_forgotten) to their bindings (FormBinding, CtaTitleBinding,
 * ChipFormBinding), checked against the root tag the layout carries, as the auth module's full
 * mapper (com.soldania.feature.auth.DataBinderMapperImpl, not yet in the build) does.
 */
public final class AuthSignInBinderMapper extends DataBinderMapper {
    private static final String HOME_TAG = "layout/fragment_auth_home_0";
    private static final String PASSWORD_TAG = "layout/fragment_auth_sign_in_password_0";
    private static final String FORGOTTEN_TAG = "layout/fragment_auth_password_forgotten_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag the layout's root must carry; for example, fragment_auth_sign_in_password
        // expects layout/fragment_auth_sign_in_password_0.
        String expected;
        if (layoutId == R.layout.fragment_auth_home) {
            expected = HOME_TAG;
        } else if (layoutId == R.layout.fragment_auth_sign_in_password) {
            expected = PASSWORD_TAG;
        } else if (layoutId == R.layout.fragment_auth_password_forgotten) {
            expected = FORGOTTEN_TAG;
        } else {
            // Null tells the caller that this mapper does not own the layout.
            return null;
        }
        Object tag = view.getTag();
        // Checked first, so a view without a tag gets its own error instead of the mismatch
        // message.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_auth_home) {
            return new FormBinding(component, view);
        }
        if (layoutId == R.layout.fragment_auth_sign_in_password) {
            return new CtaTitleBinding(component, view);
        }
        // Only password-forgotten is left after the two checks above.
        return new ChipFormBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layouts are mapped; null comes back for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (HOME_TAG.equals(tag)) {
            return R.layout.fragment_auth_home;
        }
        if (PASSWORD_TAG.equals(tag)) {
            return R.layout.fragment_auth_sign_in_password;
        }
        // Tags are tried in the order home, password, forgotten; anything else gives 0.
        return FORGOTTEN_TAG.equals(tag) ? R.layout.fragment_auth_password_forgotten : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
