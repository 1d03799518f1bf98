package signout;

import com.soldania.feature.signout.SignOutActivity;

/**
 * Member-injection entry point for SignOutActivity fields.
 */
public interface SignOutActivityComponent {

    void inject(SignOutActivity activity);
}
