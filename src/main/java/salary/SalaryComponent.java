package salary;

import com.soldania.feature.fenravan.detail.FenraVanDetailFragment;

/** Injects the salary estimate detail ({@link FenraVanDetailFragment}); the fragment component implements it. */
public interface SalaryComponent {
  void injectFenraVanDetailFragment(FenraVanDetailFragment fragment);
}
