/*
 * Declares the member-injection hook a component implements to fill a
 * HelpCenterContactMessageFragment's injected fields.
 */
package contactmessage;

import com.soldania.feature.helpcenter.contact.message.HelpCenterContactMessageFragment;

/**
 * Injects dependencies into {@link HelpCenterContactMessageFragment}.
 */
public interface HelpCenterContactMessageInjector {
    void injectInto(HelpCenterContactMessageFragment fragment);
}
