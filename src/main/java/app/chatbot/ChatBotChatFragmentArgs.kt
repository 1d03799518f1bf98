/*
 * Holds the chatbot chat screen's only argument, useHistory. It writes the value into a Bundle and
 * reads it back from a SavedStateHandle, both under the same "useHistory" key.
 */
package app.chatbot

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

/**
 * Arguments for the Chatbot Chat Fragment
 */
data class ChatBotChatFragmentArgs(
    val useHistory: Boolean,
) {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("useHistory", this.useHistory)
        return __result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatBotChatFragmentArgs {
            val __key = "useHistory"
            // If the key is missing, useHistory falls back to false. If the key is present but its
            // value is null, an IllegalArgumentException is thrown.
            val useHistory: Boolean = if (savedStateHandle.contains(__key)) {
                val __value = savedStateHandle.get<Boolean?>(__key)
                if (__value == null) {
                    throw IllegalArgumentException("Argument \"useHistory\" of type boolean does not support null values")
                }
                __value
            } else {
                false
            }
            return ChatBotChatFragmentArgs(
                useHistory = useHistory,
            )
        }
    }
}
