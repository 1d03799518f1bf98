package contactcall;

import com.soldania.feature.chatbot.contact.call.ContactCallDialogFragment;

/**
 * Injects dependencies into {@link ContactCallDialogFragment}.
 */
public interface ContactCallInjector {
    void inject(ContactCallDialogFragment fragment);
}
