/*
 * One-method interface that accepts a ProfileHealthFragment and returns nothing.
 */
package app.profile.inject;

import com.soldania.feature.profile.health.ProfileHealthFragment;

public interface ProfileHealthInjector {
    void injectProfileHealth(ProfileHealthFragment profilehealthfragment);
}
