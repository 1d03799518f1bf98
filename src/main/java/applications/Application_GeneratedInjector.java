package applications;

import com.soldania.feature.applications.ApplicationFragment;

/**
 * Entry point that fills an ApplicationFragment's injected members; implemented by the fragment
 * component.
 */
public interface Application_GeneratedInjector {
    void injectApplicationFragment(ApplicationFragment fragment);
}
