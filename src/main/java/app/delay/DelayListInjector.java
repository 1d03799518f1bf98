package app.delay;

import com.soldania.feature.ralrefen.delay.DelayListFragment;

/**
 * Field injection entry point for {@code DelayListFragment} (route {@code delay}).
 */
public interface DelayListInjector {

  void inject(DelayListFragment fragment);
}
