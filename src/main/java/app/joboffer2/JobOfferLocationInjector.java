package app.joboffer2;

import com.soldania.feature.joboffer.location.JobOfferLocationConfirmationFragment;

/**
 * Field injection entry point for {@code JobOfferLocationConfirmationFragment}.
 */
public interface JobOfferLocationInjector {
    /**
     * Implementations fill the injected fields of the given fragment.
     */
    void injectJobOfferLocationConfirmationFragment(JobOfferLocationConfirmationFragment fragment);
}
