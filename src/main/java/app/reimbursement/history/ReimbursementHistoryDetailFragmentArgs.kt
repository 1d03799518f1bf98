/*
 * Holds the reimbursement id passed to the history detail screen and moves it between a
 * SavedStateHandle and a Bundle under the key reimbursementId.
 */
package app.reimbursement.history

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ReimbursementHistoryDetailFragmentArgs(
    val reimbursementId: String
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReimbursementHistoryDetailFragmentArgs {
            // A missing key yields an empty id, while a key present with a null value throws
            // IllegalArgumentException.
            val reimbursementId = if (savedStateHandle.contains("reimbursementId")) {
                savedStateHandle.get<String>("reimbursementId")
                    ?: throw IllegalArgumentException("Argument \"reimbursementId\" is marked as non-null but was passed a null value")
            } else {
                ""
            }
            return ReimbursementHistoryDetailFragmentArgs(reimbursementId)
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("reimbursementId", reimbursementId)
        return bundle
    }
}
