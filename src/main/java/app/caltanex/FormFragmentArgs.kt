/*
 * Carries the three arguments of a form screen and moves them into a Bundle and back out of a
 * SavedStateHandle. toBundle writes each value under a fixed key, and fromSavedStateHandle reads
 * those same keys, so the key strings in both methods must match exactly. A key that is absent
 * falls back to its default, while a key that is present but null throws.
 */
package app.caltanex

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.worker.WorkerPreferencesFormType
import java.io.Serializable

data class FormFragmentArgs(
    val formType: WorkerPreferencesFormType = WorkerPreferencesFormType.AVAILABILITY,
    val fromRelevancyPage: Boolean = false,
    val fromReimbursement: Boolean = false
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // formType goes in as Parcelable if its class implements that interface, otherwise as
        // Serializable; when neither check passes, no formType entry is written.
        if (Parcelable::class.java.isAssignableFrom(WorkerPreferencesFormType::class.java)) {
            result.putParcelable("formType", this.formType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkerPreferencesFormType::class.java)) {
            result.putSerializable("formType", this.formType as Serializable)
        }
        result.putBoolean("fromRelevancyPage", this.fromRelevancyPage)
        result.putBoolean("fromReimbursement", this.fromReimbursement)
        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormFragmentArgs {
            // This matches the constructor default, so a handle without this key yields the same
            // formType as FormFragmentArgs().
            var formType = WorkerPreferencesFormType.AVAILABILITY
            if (savedStateHandle.contains("formType")) {
                // The storability check runs only when the key is present, so an absent formType
                // never reaches this exception.
                if (!Parcelable::class.java.isAssignableFrom(WorkerPreferencesFormType::class.java) && !Serializable::class.java.isAssignableFrom(
                        WorkerPreferencesFormType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(WorkerPreferencesFormType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type fails this cast with ClassCastException, not the
                // IllegalArgumentException below.
                val typedValue: WorkerPreferencesFormType? =
                    savedStateHandle.get<Any?>("formType") as WorkerPreferencesFormType?
                if (typedValue != null) {
                    formType = typedValue
                } else {
                    throw IllegalArgumentException("Argument \"formType\" is marked as non-null but was passed a null value")
                }
            }
            // Both boolean flags follow the same rule as formType: absent gives false, and an
            // explicit null throws.
            var fromRelevancyPage = false
            if (savedStateHandle.contains("fromRelevancyPage")) {
                val typedValue = savedStateHandle.get<Any?>("fromRelevancyPage") as Boolean?
                if (typedValue != null) {
                    fromRelevancyPage = typedValue
                } else {
                    throw IllegalArgumentException("Argument \"fromRelevancyPage\" of type boolean does not support null values")
                }
            }
            var fromReimbursement = false
            if (savedStateHandle.contains("fromReimbursement")) {
                val typedValue = savedStateHandle.get<Any?>("fromReimbursement") as Boolean?
                if (typedValue != null) {
                    fromReimbursement = typedValue
                } else {
                    throw IllegalArgumentException("Argument \"fromReimbursement\" of type boolean does not support null values")
                }
            }
            return FormFragmentArgs(formType, fromRelevancyPage, fromReimbursement)
        }
    }
}
