/*
 * Declares the hook a component implements to inject a ContactPhoneFragment.
 */
package app.callrequest;

import com.soldania.feature.chatbot.contact.phone.ContactPhoneFragment;

public interface ContactPhoneInjectable {
   void injectContactPhoneFragment(ContactPhoneFragment fragment);
}
