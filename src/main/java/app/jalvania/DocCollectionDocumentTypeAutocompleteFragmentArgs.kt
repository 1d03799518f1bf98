/*
 * Converts the autocomplete screen's navigation arguments to and from Android storage. toBundle
 * writes them under the keys "flow" and "comeFromRelevancy", and fromSavedStateHandle reads those
 * same keys back. The flow value is stored as a Parcelable or a Serializable, depending on which
 * interface its class implements, and this is checked at runtime by reflection. comeFromRelevancy
 * falls back to false when it is absent.
 */
package app.jalvania

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.feature.document.collection.DocCollectionAutocompleteFlow
import java.io.Serializable

data class DocCollectionDocumentTypeAutocompleteFragmentArgs(
    val flow: DocCollectionAutocompleteFlow,
    val comeFromRelevancy: Boolean = false
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(DocCollectionAutocompleteFlow::class.java)) {
            result.putParcelable("flow", this.flow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocCollectionAutocompleteFlow::class.java)) {
            result.putSerializable("flow", this.flow as Serializable)
        } else {
            // If the class implements neither interface, the call throws and no bundle is
            // returned.
            throw UnsupportedOperationException(
                DocCollectionAutocompleteFlow::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result.putBoolean("comeFromRelevancy", this.comeFromRelevancy)
        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DocCollectionDocumentTypeAutocompleteFragmentArgs {
            // A missing key throws here. A key that is present but holds null fails later, at
            // requireNotNull.
            if (!savedStateHandle.contains("flow")) {
                throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(DocCollectionAutocompleteFlow::class.java) &&
                !Serializable::class.java.isAssignableFrom(DocCollectionAutocompleteFlow::class.java)
            ) {
                throw UnsupportedOperationException(
                    DocCollectionAutocompleteFlow::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                val _flow: DocCollectionAutocompleteFlow?
                _flow =
                    savedStateHandle["flow"] as DocCollectionAutocompleteFlow?
                requireNotNull(_flow) { "Argument \"flow\" is marked as non-null but was passed a null value" }
                val _comeFromRelevancy: Boolean
                // A key that is present but holds null throws. A missing key gives false, which
                // matches the constructor default.
                _comeFromRelevancy = if (savedStateHandle.contains("comeFromRelevancy")) {
                    savedStateHandle["comeFromRelevancy"] as Boolean?
                        ?: throw IllegalArgumentException("Argument \"comeFromRelevancy\" of type boolean does not support null values")
                } else {
                    false
                }
                return DocCollectionDocumentTypeAutocompleteFragmentArgs(_flow, _comeFromRelevancy)
            }
        }
    }
}
