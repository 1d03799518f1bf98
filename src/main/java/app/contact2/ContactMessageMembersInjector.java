/*
 * Single-method contract for filling in a ContactMessageFragment instance's members.
 */
package app.contact2;

import com.soldania.feature.chatbot.contact.message.ContactMessageFragment;

public interface ContactMessageMembersInjector {
	void inject(ContactMessageFragment instance);
}
