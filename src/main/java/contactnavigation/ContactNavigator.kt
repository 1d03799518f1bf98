package contactnavigation

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

/** Leaves the call-back request once it is sent: back to the chatbot, or back from the form. */
class ContactNavigator(private val navigationStream: NavigationStream) {
    fun close(toChatbot: Boolean) {
        navigationStream.postEvent(if (toChatbot) NavigationEvent.chatbot() else NavigationEvent.back())
    }
}
