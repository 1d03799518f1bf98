/*
 * Carries the single string argument "flow" between navigation destinations: toBundle writes it
 * under the key "flow", and fromSavedState reads that key back and throws when it is absent or
 * null.
 */
package app.documentcollection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

/** Navigation arguments holding the document collection flow. */
data class DocumentCollectionFlowArgs(val flow: String) {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("flow", this.flow)
        return result
    }

    override fun toString(): String = "DocCollectionDocumentListFragmentArgs(flow=$flow)"

    companion object {
        /**
         * Throws IllegalArgumentException rather than falling back to a default, so a caller that
         * builds this during construction fails right away if the argument was never supplied.
         */
        fun fromSavedState(savedStateHandle: SavedStateHandle): DocumentCollectionFlowArgs {
            val __flow: String?
            if (savedStateHandle.contains("flow")) {
                __flow = savedStateHandle["flow"]
                if (__flow == null) {
                    throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            }
            return DocumentCollectionFlowArgs(__flow)
        }
    }
}
