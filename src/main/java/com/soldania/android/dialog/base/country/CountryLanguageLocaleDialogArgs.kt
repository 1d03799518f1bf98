/*
 * Carries the single fromSettings flag for CountryLanguageLocaleDialog, written into a Bundle by
 * toBundle and read back from a SavedStateHandle under the same key.
 */
package com.soldania.android.dialog.base.country

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class CountryLanguageLocaleDialogArgs(
    val fromSettings: Boolean
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromSettings", this.fromSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CountryLanguageLocaleDialogArgs {
            // A missing key defaults to false, but a key stored with a null value throws
            // IllegalArgumentException. For example, an empty handle gives fromSettings = false.
            val __fromSettings : Boolean?
            if (savedStateHandle.contains("fromSettings")) {
                __fromSettings = savedStateHandle["fromSettings"]
                if (__fromSettings == null) {
                    throw IllegalArgumentException(
                        "Argument \"fromSettings\" of type boolean does not support null values")
                }
            } else {
                __fromSettings = false
            }
            return CountryLanguageLocaleDialogArgs(__fromSettings)
        }
    }
}
