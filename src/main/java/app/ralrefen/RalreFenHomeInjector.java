package app.ralrefen;

import com.soldania.feature.ralrefen.home.RalreFenHomeFragment;

/**
 * One method per fragment type, taking the fragment whose dependencies are supplied.
 */
public interface RalreFenHomeInjector {
   void inject(RalreFenHomeFragment ralreFenHomeFragment);
}
