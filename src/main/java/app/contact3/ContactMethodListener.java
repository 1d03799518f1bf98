/*
 * Callback for selecting a contact method, with its label, position, type and selected flag, and
 * for changes to whether sending is enabled.
 */
package app.contact3;

import com.soldania.core.data.model.chat.ContactMethod;

public interface ContactMethodListener {
    void onContactMethodSelected(String label, int position, ContactMethod.ContactMethodType contactMethodType, boolean selected);

    void onSendEnabledChanged(boolean enabled);
}
