package app.auth.signin;

import com.soldania.feature.auth.home.AuthHomeFragment;

/**
 * Entry point that fills an AuthHomeFragment's injected fields.
 */
public interface SignInComponent {
   void injectAuthHomeFragment(AuthHomeFragment fragment);
}
