package fenravan;

import com.soldania.feature.fenravan.list.SalaryEstimationFragment;

/** Injects the salary estimate list ({@link SalaryEstimationFragment}); the fragment component implements it. */
public interface SalaryEstimationComponent {
  void injectSalaryEstimationFragment(SalaryEstimationFragment fragment);
}
