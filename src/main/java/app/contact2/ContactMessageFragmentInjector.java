/*
 * Static helper that writes a NavigationStream straight into a ContactMessageFragment's
 * navigationStream field, with no checks or null handling.
 */
package app.contact2;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.chatbot.contact.message.ContactMessageFragment;

public abstract class ContactMessageFragmentInjector {
	public static void injectNavigator(ContactMessageFragment instance, NavigationStream navigator) {
		instance.navigationStream = navigator;
	}
}
