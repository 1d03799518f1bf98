package destinations

import com.soldania.R

/** The navigation destination of the chat redirect (route "chatbot"), popped when it hands on to the chat. */
object Dimens {
    val destinationId: Int = R.id.chatbot_redirect
}
