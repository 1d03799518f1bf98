/*
 * Sets ContactPhoneFragment's navigationStream field directly, with no null check; the field must
 * be public for this cross-package write.
 */
package app.callrequest;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.chatbot.contact.phone.ContactPhoneFragment;

public abstract class ContactPhoneInjector {
   public static void injectNavigator(ContactPhoneFragment fragment, NavigationStream navigationStream) {
      fragment.navigationStream = navigationStream;
   }
}
