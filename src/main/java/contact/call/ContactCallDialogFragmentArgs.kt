/*
 * Reads and writes the single boolean argument of the contact call dialog under the key
 * "hasBypassedChatbot".
 */
package contact.call

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ContactCallDialogFragmentArgs(
    val hasBypassedChatbot: Boolean,
) {

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ContactCallDialogFragmentArgs {
            // A missing key defaults to false, but a key that is present with a null value throws
            // IllegalArgumentException.
            val hasBypassedChatbot : Boolean?
            if (savedStateHandle.contains("hasBypassedChatbot")) {
                hasBypassedChatbot = savedStateHandle["hasBypassedChatbot"]
                if (hasBypassedChatbot == null) {
                    throw IllegalArgumentException("Argument \"hasBypassedChatbot\" of type boolean does" +
                            " not support null values")
                }
            } else {
                hasBypassedChatbot = false
            }
            return ContactCallDialogFragmentArgs(hasBypassedChatbot)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasBypassedChatbot", this.hasBypassedChatbot)
        return result
    }
}
