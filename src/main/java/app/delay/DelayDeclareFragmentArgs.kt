/*
 * Holds the delay-declaration fragment's two optional arguments and moves them between a Bundle
 * and a SavedStateHandle, both keyed by "shiftId" and "companyName". toBundle and
 * fromSavedStateHandle must use the same keys, or values are lost.
 */
package app.delay

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class DelayDeclareFragmentArgs(
    val shiftId: String?,
    val companyName: String?
) {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("shiftId", shiftId)
            putString("companyName", companyName)
        }
    }

    companion object {
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): DelayDeclareFragmentArgs {
            // A key absent from the handle yields null instead of an error, so either argument may
            // be left out.
            val __shiftId : String?
            if (savedStateHandle.contains("shiftId")) {
                __shiftId = savedStateHandle["shiftId"]
            } else {
                __shiftId = null
            }
            val __companyName : String?
            if (savedStateHandle.contains("companyName")) {
                __companyName = savedStateHandle["companyName"]
            } else {
                __companyName = null
            }
            return DelayDeclareFragmentArgs(__shiftId, __companyName)
        }
    }
}
