/*
 * Declares the single entry point that injects a ShowcaseFragment.
 */
package showcase.di;

import com.soldania.feature.showcase.ShowcaseFragment;

/** ShowcaseFragment Injector */
public interface ShowcaseInjector {

  void injectShowcaseFragment(ShowcaseFragment fragmentArg);
}
