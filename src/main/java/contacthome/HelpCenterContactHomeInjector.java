/*
 * Declares the entry point that fills the injected members of a HelpCenterContactHomeFragment.
 */
package contacthome;

import com.soldania.feature.helpcenter.contact.home.HelpCenterContactHomeFragment;

/**
 * Injects dependencies into {@link HelpCenterContactHomeFragment}.
 */
public interface HelpCenterContactHomeInjector {
    void injectInto(HelpCenterContactHomeFragment fragment);
}
