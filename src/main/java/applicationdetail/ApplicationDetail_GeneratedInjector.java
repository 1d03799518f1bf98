package applicationdetail;

import com.soldania.feature.applications.detail.ApplicationDetailFragment;

/**
 * Entry point that fills an ApplicationDetailFragment's injected members; implemented by the
 * fragment component.
 */
public interface ApplicationDetail_GeneratedInjector {
    void injectApplicationDetailFragment(ApplicationDetailFragment fragment);
}
