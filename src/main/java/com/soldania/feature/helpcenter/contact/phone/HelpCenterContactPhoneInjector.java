package com.soldania.feature.helpcenter.contact.phone;

/**
 * Injects dependencies into {@link HelpCenterContactPhoneFragment}.
 */
public interface HelpCenterContactPhoneInjector {
    void injectInto(HelpCenterContactPhoneFragment fragment);
}
