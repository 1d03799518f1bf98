/*
 * Holds the two navigation arguments of the contact phone screen. They are written into a Bundle
 * and read back from a SavedStateHandle under the same two keys. The title is required, and the
 * chatbot flag falls back to false.
 */
package app.callrequest

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ContactPhoneFragmentArgs(
    val contentPageTitle: String,
    val hasBypassedChatbot: Boolean = false,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString(CONTENT_PAGE_TITLE, this.contentPageTitle)
        result.putBoolean(HAS_BYPASSED_CHATBOT, this.hasBypassedChatbot)
        return result
    }

    companion object {
        /**
         * Throws IllegalArgumentException when the title key is missing or maps to null, and when
         * the flag key is present but null. A missing flag key yields false.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactPhoneFragmentArgs {
            val contentPageTitle: String?
            if (savedStateHandle.contains(CONTENT_PAGE_TITLE)) {
                contentPageTitle = savedStateHandle.get<String?>(CONTENT_PAGE_TITLE)
                    ?: throw IllegalArgumentException("Argument \"contentPageTitle\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"contentPageTitle\" is missing and does not have an android:defaultValue")
            }
            val hasBypassedChatbot = if (savedStateHandle.contains(HAS_BYPASSED_CHATBOT)) {
                savedStateHandle.get<Boolean?>(HAS_BYPASSED_CHATBOT)
                    ?: throw IllegalArgumentException("Argument \"hasBypassedChatbot\" of type boolean does not support null values")
            } else {
                false
            }
            return ContactPhoneFragmentArgs(contentPageTitle, hasBypassedChatbot)
        }

        /**
         * toBundle and fromSavedStateHandle share these keys, so changing one changes both the
         * write and the read.
         */
        private const val CONTENT_PAGE_TITLE = "contentPageTitle"

        private const val HAS_BYPASSED_CHATBOT = "hasBypassedChatbot"
    }
}
