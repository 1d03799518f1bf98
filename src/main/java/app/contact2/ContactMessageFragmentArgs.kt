/*
 * Carries the two screen arguments, writing them to a Bundle and reading them back from a
 * SavedStateHandle. Both directions use the same string keys "sla" and "hasBypassedChatbot", so
 * renaming a key on one side alone breaks the round trip.
 */
package app.contact2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ContactMessageFragmentArgs(
    val sla: Int,
    val hasBypassedChatbot: Boolean
) {
    /**
     * Both values are primitives, so the Bundle never holds null under either key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("sla", this.sla)
        result.putBoolean("hasBypassedChatbot", this.hasBypassedChatbot)
        return result
    }

    companion object ArgsFactory {
        /**
         * The two keys are handled differently: a missing or null "sla" throws
         * IllegalArgumentException, while a missing "hasBypassedChatbot" falls back to false and
         * only a stored null for it throws.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactMessageFragmentArgs {
            val __sla : Int?
            if (savedStateHandle.contains("sla")) {
                __sla = savedStateHandle.get<Int>("sla")
                if (__sla == null) {
                    throw IllegalArgumentException("Argument \"sla\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sla\" is missing and does not have an android:defaultValue")
            }
            val __hasBypassedChatbot : Boolean?
            if (savedStateHandle.contains("hasBypassedChatbot")) {
                __hasBypassedChatbot = savedStateHandle.get<Boolean>("hasBypassedChatbot")
                if (__hasBypassedChatbot == null) {
                    throw IllegalArgumentException("Argument \"hasBypassedChatbot\" of type boolean does not support null values")
                }
            } else {
                __hasBypassedChatbot = false
            }
            return ContactMessageFragmentArgs(__sla , __hasBypassedChatbot)
        }
    }
}
