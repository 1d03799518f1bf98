package signup;

import com.soldania.feature.auth.signup.phone.SignUpPhoneFragment;

/**
 * Member-injection entry point for SignUpPhoneFragment fields.
 */
public interface SignUpPhoneComponent {

    void inject(SignUpPhoneFragment fragment);
}
