/*
 * Carries the contact home screen's one boolean argument. toBundle writes it under the key
 * "hasBypassedChatbot", and fromSavedStateHandle reads it back under the same key, so the two key
 * strings must stay identical.
 */
package app.contacthome

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ContactHomeArgs(

        val hasBypassedChatbot: Boolean) {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasBypassedChatbot", this.hasBypassedChatbot)
        return result
    }

    override fun toString(): String {
        return "ContactHomeFragmentArgs(hasBypassedChatbot=" + hasBypassedChatbot + ")"
    }

    companion object {

        /**
         * A missing key gives false. A key that is present but holds null throws
         * IllegalArgumentException instead of falling back to that default.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactHomeArgs {
            val hasBypassedChatbot: Boolean
            if (savedStateHandle.contains("hasBypassedChatbot")) {
                val _hasBypassedChatbot: Boolean? = savedStateHandle.get("hasBypassedChatbot")
                if (_hasBypassedChatbot == null) {
                    throw IllegalArgumentException("Argument \"hasBypassedChatbot\" of type boolean does not support null values")
                }
                hasBypassedChatbot = _hasBypassedChatbot
            } else {
                hasBypassedChatbot = false
            }
            return ContactHomeArgs(hasBypassedChatbot)
        }
    }
}
