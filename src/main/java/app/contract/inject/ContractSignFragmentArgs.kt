/*
 * Carries the three string arguments a contract-signing screen needs, writing them into a Bundle
 * and reading them back from a SavedStateHandle under the same three keys. The key strings in
 * toBundle and fromSavedStateHandle must match, so renaming one side breaks the other. Reading is
 * strict: each key must be present and non-null, or an IllegalArgumentException is thrown.
 */
package app.contract.inject

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class ContractSignFragmentArgs(
    val contractId: String,
    val contractTitle: String,
    val signatureLink: String
) {

    /**
     * Uses exactly the keys fromSavedStateHandle looks up, so a Bundle made here can later be read
     * back into an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("contractId", this.contractId)
        result.putString("contractTitle", this.contractTitle)
        result.putString("signatureLink", this.signatureLink)
        return result
    }

    companion object {

        /**
         * Checks contractId, then contractTitle, then signatureLink, and throws at the first
         * failure, so the message names only the first bad argument.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractSignFragmentArgs {
            // contains is checked before get because get yields null both for an absent key and
            // for a stored null; this split gives each case its own message.
            if (!savedStateHandle.contains("contractId")) {
                throw IllegalArgumentException("Required argument \"contractId\" is missing and does not have an android:defaultValue")
            } else {
                val contractId = savedStateHandle.get<String>("contractId")
                    ?: throw IllegalArgumentException("Argument \"contractId\" is marked as non-null but was passed a null value")
                if (!savedStateHandle.contains("contractTitle")) {
                    throw IllegalArgumentException("Required argument \"contractTitle\" is missing and does not have an android:defaultValue")
                } else {
                    val contractTitle = savedStateHandle.get<String>("contractTitle")
                        ?: throw IllegalArgumentException("Argument \"contractTitle\" is marked as non-null but was passed a null value")
                    if (!savedStateHandle.contains("signatureLink")) {
                        throw IllegalArgumentException("Required argument \"signatureLink\" is missing and does not have an android:defaultValue")
                    } else {
                        val signatureLink = savedStateHandle.get<String>("signatureLink")
                            ?: throw IllegalArgumentException("Argument \"signatureLink\" is marked as non-null but was passed a null value")
                        return ContractSignFragmentArgs(contractId, contractTitle, signatureLink)
                    }
                }
            }
        }
    }
}
