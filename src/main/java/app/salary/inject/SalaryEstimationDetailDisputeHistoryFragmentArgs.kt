/*
 * Holds the single required navigation argument of the dispute history screen and rebuilds it from
 * a SavedStateHandle.
 */
package app.salary.inject

import androidx.lifecycle.SavedStateHandle

/**
 * Navigation arguments for the salary estimation dispute history screen.
 */
data class SalaryEstimationDetailDisputeHistoryFragmentArgs(
    val salaryCellId: String
) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): SalaryEstimationDetailDisputeHistoryFragmentArgs {
            // A missing key and a key stored with null are rejected separately, and each throws
            // IllegalArgumentException with its own message.
            if (!savedStateHandle.contains("salaryCellId")) {
                throw IllegalArgumentException("Required argument \"salaryCellId\" is missing and does not have an android:defaultValue")
            }
            // The key can exist while holding null, so the presence check above does not guarantee
            // a value.
            val salaryCellId: String? = savedStateHandle.get("salaryCellId")
            if (salaryCellId == null) {
                throw IllegalArgumentException("Argument \"salaryCellId\" is marked as non-null but was passed a null value")
            }
            return SalaryEstimationDetailDisputeHistoryFragmentArgs(salaryCellId)
        }
    }
}
