/*
 * Declares one inject operation taking an AddressFragment; implementations decide what it fills
 * in.
 */
package address.args;

import com.soldania.feature.onboarding.address.AddressFragment;

public interface AddressInjector {

    void inject(AddressFragment addressFragment);

}
