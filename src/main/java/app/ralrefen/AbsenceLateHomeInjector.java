/*
 * Injection hook whose inject call fills an AbsenceLateHomeFragment's injected members.
 */
package app.ralrefen;

import com.soldania.feature.ralrefen.home.AbsenceLateHomeFragment;

public interface AbsenceLateHomeInjector {
   void inject(AbsenceLateHomeFragment absenceLateHomeFragment);
}
