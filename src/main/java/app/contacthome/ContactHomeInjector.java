package app.contacthome;

import com.soldania.feature.chatbot.contact.home.ContactHomeFragment;

/**
 * Injects dependencies into {@link ContactHomeFragment}.
 */
public interface ContactHomeInjector {
    /**
     * Called with a created fragment to assign its injected dependencies.
     */
    void injectInto(ContactHomeFragment fragment);
}
