package app.chatresources

import com.soldania.R

/**
 * Row ids of the chat conversation's cells: its typing indicator, its category chips and its
 * message input (the id by which the conversation tells the input's events apart).
 */
object Dimens {
    val chat_loader: Int = R.id.chat_loader
    val chat_categories: Int = R.id.chat_categories
    val chat_input: Int = R.id.chat_input
}
