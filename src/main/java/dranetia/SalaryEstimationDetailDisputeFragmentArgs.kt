/*
 * Carries the salary estimation dispute screen's arguments: the salary cell's id and whether the
 * screen was opened from history. toBundle writes both under the same keys that
 * fromSavedStateHandle reads back, and equality and hashing compare both fields, so two args with
 * the same values are interchangeable.
 */
package dranetia

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

class SalaryEstimationDetailDisputeFragmentArgs(
    val salaryCellId: String,
    val comeFromHistory: Boolean
) {
    override fun toString(): String =
        "FenraVanDetailDisputeFragmentArgs(salaryCellId=$salaryCellId, comeFromHistory=$comeFromHistory)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalaryEstimationDetailDisputeFragmentArgs) return false
        if (salaryCellId != other.salaryCellId) return false
        if (comeFromHistory != other.comeFromHistory) return false
        return true
    }

    /**
     * Combines both fields as 31 times the id's hash plus the flag's hash.
     */
    override fun hashCode(): Int {
        var result = salaryCellId.hashCode()
        result = 31 * result + comeFromHistory.hashCode()
        return result
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("salaryCellId", salaryCellId)
        result.putBoolean("comeFromHistory", comeFromHistory)
        return result
    }

    companion object {
        /**
         * The cell id is required and must not be null; a missing or null value throws
         * IllegalArgumentException. comeFromHistory falls back to false when it is absent, but a
         * stored null throws. For example, a handle holding only salaryCellId "42" gives args
         * ("42", false).
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SalaryEstimationDetailDisputeFragmentArgs {
            val __salaryCellId : String?
            if (savedStateHandle.contains("salaryCellId")) {
                __salaryCellId = savedStateHandle["salaryCellId"]
                if (__salaryCellId == null) {
                    throw IllegalArgumentException("Argument \"salaryCellId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"salaryCellId\" is missing and does not have an android:defaultValue")
            }
            val __comeFromHistory : Boolean?
            if (savedStateHandle.contains("comeFromHistory")) {
                __comeFromHistory = savedStateHandle["comeFromHistory"]
                if (__comeFromHistory == null) {
                    throw IllegalArgumentException("Argument \"comeFromHistory\" of type boolean does not support null values")
                }
            } else {
                __comeFromHistory = false
            }
            return SalaryEstimationDetailDisputeFragmentArgs(
                salaryCellId = __salaryCellId,
                comeFromHistory = __comeFromHistory
            )
        }
    }
}
