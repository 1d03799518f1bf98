/*
 * Reads the salary detail's one navigation argument, the cell id, from a SavedStateHandle. The
 * view model calls fromSavedStateHandle once while it initializes and keeps only the id.
 */
package salary

import androidx.lifecycle.SavedStateHandle

data class SalaryEstimationDetailFragmentArgs(
    val salaryCellId: String,
) {
    companion object {
        /**
         * A missing key and a key stored as null both throw IllegalArgumentException; no default
         * value is ever used.
         */
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): SalaryEstimationDetailFragmentArgs {
            val __salaryCellId : String?
            if (savedStateHandle.contains("salaryCellId")) {
                __salaryCellId = savedStateHandle["salaryCellId"]
                if (__salaryCellId == null) {
                    throw IllegalArgumentException("Argument \"salaryCellId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"salaryCellId\" is missing and does not have an android:defaultValue")
            }
            // The null check above smart-casts the nullable local to String, so it can fill the
            // non-null field.
            return SalaryEstimationDetailFragmentArgs(__salaryCellId)
        }
    }
}
