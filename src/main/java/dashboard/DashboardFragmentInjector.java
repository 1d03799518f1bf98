package dashboard;

import com.soldania.feature.dashboard.DashboardFragment;

public interface DashboardFragmentInjector {
  /** Fills the injected fields of a DashboardFragment. */
  void inject(DashboardFragment instance);
}
