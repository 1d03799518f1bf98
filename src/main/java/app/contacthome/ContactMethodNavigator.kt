package app.contacthome

import app.callrequest.ContactPhoneFragmentArgs
import app.contact2.ContactMessageFragmentArgs
import app.contact3.ContactMethodListener
import com.soldania.R
import com.soldania.core.data.model.chat.ContactMethod.ContactMethodType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import contact.call.ContactCallDialogFragmentArgs

/**
 * The contact home's navigator: opens the screen of the contact method the worker picked (a
 * message, a call-back request or a call), with the page's title, its answer time (sla) and
 * whether the chatbot was bypassed.
 */
class ContactMethodNavigator(
    private val navigationStream: NavigationStream,
) : ContactMethodListener {

    override fun onContactMethodSelected(
        label: String,
        position: Int,
        contactMethodType: ContactMethodType,
        selected: Boolean,
    ) {
        val event = when (contactMethodType) {
            ContactMethodType.MESSAGE ->
                NavigationEvent.navGraph(R.id.contact_message, ContactMessageFragmentArgs(position, selected).toBundle())
            ContactMethodType.CALLBACK ->
                NavigationEvent.navGraph(R.id.contact_phone, ContactPhoneFragmentArgs(label, selected).toBundle())
            ContactMethodType.CALL ->
                NavigationEvent.navGraph(R.id.contact_call, ContactCallDialogFragmentArgs(selected).toBundle())
        }
        navigationStream.postEvent(event)
    }

    override fun onSendEnabledChanged(enabled: Boolean) = Unit
}
