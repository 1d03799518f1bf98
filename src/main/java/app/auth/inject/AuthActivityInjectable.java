/*
 * Declares the single hook a component implements to inject an AuthActivity's dependencies.
 */
package app.auth.inject;

import com.soldania.feature.auth.AuthActivity;

public interface AuthActivityInjectable {
   void injectAuthActivity(AuthActivity activity);
}
