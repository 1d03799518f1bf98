package navigation

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream

/** Opens the help (the chatbot destination, routed by ChatbotNavigationHandler). */
fun NavigationStream.navigateToHelp() {
    postEvent(NavigationEvent.chatbot())
}
