/*
 * Rebuilds the address screen's four arguments from a SavedStateHandle and writes them back into a
 * Bundle under the same four string keys: "address", "onBoarding", "addressSource" and "pickOnly".
 * Both directions check at run time whether each model class is Parcelable or Serializable to
 * choose how it is read or stored. Any key that is absent falls back to the constructor default,
 * so a round trip through toBundle and fromSavedStateHandle gives back equal values.
 */
package address.args

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.profile.AddressSource
import com.soldania.core.data.model.worker.profile.WorkerAddress
import java.io.Serializable

data class AddressFragmentArgs(
    val address: WorkerAddress? = null,
    val onBoarding: WorkerOnBoarding? = null,
    val addressSource: AddressSource = AddressSource.ONBOARDING,
    val pickOnly: Boolean = false,
) {
    companion object {
        /**
         * Every key follows the same rule: missing means use the default, and present means read
         * the stored value. For example, a handle holding only "pickOnly"=true yields address
         * null, onBoarding null, addressSource ONBOARDING and pickOnly true.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddressFragmentArgs {
            val __address : WorkerAddress?
            if (savedStateHandle.contains("address")) {
                // A stored null is accepted here because the field is nullable. A model class that
                // is neither Parcelable nor Serializable fails only when its key is actually
                // present.
                if (Parcelable::class.java.isAssignableFrom(WorkerAddress::class.java) || Serializable::class.java.isAssignableFrom(WorkerAddress::class.java)) {
                    __address = savedStateHandle.get<WorkerAddress?>("address")
                } else {
                    throw UnsupportedOperationException(WorkerAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __address = null
            }
            val __onBoarding : WorkerOnBoarding?
            if (savedStateHandle.contains("onBoarding")) {
                if (Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java) || Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
                    __onBoarding = savedStateHandle.get<WorkerOnBoarding?>("onBoarding")
                } else {
                    throw UnsupportedOperationException(WorkerOnBoarding::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __onBoarding = null
            }
            val __addressSource : AddressSource
            if (savedStateHandle.contains("addressSource")) {
                if (Parcelable::class.java.isAssignableFrom(AddressSource::class.java) || Serializable::class.java.isAssignableFrom(AddressSource::class.java)) {
                    // Unlike address and onBoarding, a key that is present but holds null is
                    // rejected rather than replaced by the ONBOARDING default.
                    __addressSource = savedStateHandle.get<AddressSource?>("addressSource") ?:
                            throw IllegalArgumentException("Argument \"addressSource\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(AddressSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __addressSource = AddressSource.ONBOARDING
            }
            val __pickOnly : Boolean
            if (savedStateHandle.contains("pickOnly")) {
                // A primitive flag cannot carry null, so a stored null throws instead of becoming
                // false.
                __pickOnly = savedStateHandle.get<Boolean>("pickOnly") ?:
                        throw IllegalArgumentException("Argument \"pickOnly\" of type boolean does not support null values")
            } else {
                __pickOnly = false
            }
            return AddressFragmentArgs(
                    __address,
                    __onBoarding,
                    __addressSource,
                    __pickOnly,
            )
        }
    }

    /**
     * Every argument is written, nullable ones included, so the receiver sees each key even when
     * its value is null.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable. A type that implements neither is left out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(WorkerAddress::class.java)) {
            __result.putParcelable("address", this.address as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkerAddress::class.java)) {
            __result.putSerializable("address", address as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            __result.putParcelable("onBoarding", this.onBoarding as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkerOnBoarding::class.java)) {
            __result.putSerializable("onBoarding", onBoarding as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(AddressSource::class.java)) {
            // There is no nullable cast here, since the addressSource field can never be null.
            __result.putParcelable("addressSource", this.addressSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddressSource::class.java)) {
            __result.putSerializable("addressSource", addressSource)
        }
        __result.putBoolean("pickOnly", this.pickOnly)
        return __result
    }
}
