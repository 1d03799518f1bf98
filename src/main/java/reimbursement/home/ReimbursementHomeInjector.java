package reimbursement.home;

import com.soldania.feature.reimbursement.home.ReimbursementHomeFragment;

/** Component hook that injects a ReimbursementHomeFragment's fields. */
public interface ReimbursementHomeInjector {
    void injectReimbursementHome(ReimbursementHomeFragment fragment);
}
