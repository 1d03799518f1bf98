package payslip;

import com.soldania.feature.payslip.detail.PayslipDetailFragment;

/**
 * Field injection entry point for {@link PayslipDetailFragment}.
 */
public interface PayslipDetailInjector {
    /**
     * Implementations fill the injected fields of the given fragment.
     */
    void inject(PayslipDetailFragment fragment);
}
