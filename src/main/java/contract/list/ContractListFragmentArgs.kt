/*
 * Carries the one required navigation argument, a ContractHistoryCellAction, to and from the key
 * "historyAction". toBundle writes it into a Bundle and fromSavedStateHandle reads it back from a
 * SavedStateHandle, so both must keep using that same key string.
 */
package contract.list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import java.io.Serializable

data class ContractListFragmentArgs(
    public val historyAction: ContractHistoryCellAction
) {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both Parcelable and Serializable
        // is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ContractHistoryCellAction::class.java)) {
            result.putParcelable("historyAction", this.historyAction as Parcelable)
            return result
        }
        // If the type implements neither interface, no bundle is built and the call throws.
        if (!Serializable::class.java.isAssignableFrom(ContractHistoryCellAction::class.java)) {
            throw UnsupportedOperationException(
                "${ContractHistoryCellAction::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putSerializable("historyAction", this.historyAction as Serializable)
        return result
    }

    public companion object ContractListFragmentArgsFactory {

        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractListFragmentArgs {
            // A missing key and a key holding null are separate failures: the first throws here,
            // and the second throws from the elvis below.
            if (!savedStateHandle.contains("historyAction")) {
                throw IllegalArgumentException("Required argument \"historyAction\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ContractHistoryCellAction::class.java) && !Serializable::class.java.isAssignableFrom(ContractHistoryCellAction::class.java)) {
                throw UnsupportedOperationException(
                    "${ContractHistoryCellAction::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return ContractListFragmentArgs(
                savedStateHandle.get<ContractHistoryCellAction>("historyAction")
                    ?: throw IllegalArgumentException("Argument \"historyAction\" is marked as non-null but was passed a null value")
            )
        }
    }
}
