/*
 * Holds the fromDialog argument; toBundle writes it to a Bundle, and fromSavedStateHandle reads it
 * back.
 */
package com.soldania.feature.cookieprefs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class CookiePreferencesFragmentArgs(
        val fromDialog: Boolean
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Uses the same key that fromSavedStateHandle reads.
        result.putBoolean("fromDialog", this.fromDialog)
        return result
    }

    companion object {
        /**
         * If the key is missing, the value falls back to false. If the key is present but holds
         * null, an IllegalArgumentException is thrown.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CookiePreferencesFragmentArgs {
            val __fromDialog : Boolean?
            if (savedStateHandle.contains("fromDialog")) {
                __fromDialog = savedStateHandle["fromDialog"]
                if (__fromDialog == null) {
                    throw IllegalArgumentException("Argument \"fromDialog\" of type boolean does not support null values")
                }
            } else {
                // An absent key is treated the same as an explicit false.
                __fromDialog = false
            }
            return CookiePreferencesFragmentArgs(__fromDialog)
        }
    }
}
