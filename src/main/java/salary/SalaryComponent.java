package salary;

import com.soldania.feature.fenravan.detail.SalaryEstimationDetailFragment;

/** Injects the salary estimate detail ({@link SalaryEstimationDetailFragment}); the fragment component implements it. */
public interface SalaryComponent {
  void injectSalaryEstimationDetailFragment(SalaryEstimationDetailFragment fragment);
}
