/*
 * Carries a required mission instruction and an optional security training between navigation
 * destinations. toBundle writes each value under a fixed key, choosing putParcelable or
 * putSerializable through a reflection check on its declared class. fromBundle and
 * fromSavedStateHandle read the same keys back. Both throw when the instruction is absent or null,
 * and both return null for an absent training.
 */
package app.instruction.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.secutraining.SecurityTraining
import java.io.Serializable

/**
 * Navigation arguments for the instruction screen. The keys "instruction" and "alriDor"
 * must match across toBundle, fromBundle and fromSavedStateHandle.
 */
internal data class InstructionNavArgs(
    val instruction: MissionInstruction,
    val securityTraining: SecurityTraining?
) {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the runtime value, so the same branch is
        // taken every time; if the class implements neither interface, toBundle always throws.
        if (Parcelable::class.java.isAssignableFrom(MissionInstruction::class.java)) {
            result.putParcelable("instruction", this.instruction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MissionInstruction::class.java)) {
            result.putSerializable("instruction", this.instruction as Serializable)
        } else {
            throw UnsupportedOperationException(MissionInstruction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the instruction, there is no else branch here: if the training class implements
        // neither interface, the key is left out and the readers return null.
        if (Parcelable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
            // A null training is still written, so the key is present with a null value.
            result.putParcelable("alriDor", this.securityTraining)
        } else if (Serializable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
            result.putSerializable("alriDor", this.securityTraining as Serializable?)
        }
        return result
    }

    /**
     * The output names the class InstructionNavGraphArgs and labels the training by its bundle
     * key, not by its property name.
     */
    override fun toString(): String {
        return "InstructionNavGraphArgs(" +
                "instruction=" + this@InstructionNavArgs.instruction + ", " +
                "alriDor=" + this@InstructionNavArgs.securityTraining + ")"
    }

    companion object ArgsFactory {
        @Suppress("DuplicatedCode", "CyclomaticComplexMethod", "LongMethod")
        fun fromBundle(bundle: Bundle): InstructionNavArgs {
            var instruction: MissionInstruction?
            var securityTraining: SecurityTraining?
            bundle.classLoader = InstructionNavArgs::class.java.classLoader
            if (bundle.containsKey("instruction")) {
                if (!Parcelable::class.java.isAssignableFrom(MissionInstruction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MissionInstruction::class.java)
                ) {
                    throw UnsupportedOperationException(MissionInstruction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast is to a nullable type: a value of another type throws
                    // ClassCastException, and a stored null reaches the check below.
                    instruction = bundle["instruction"] as MissionInstruction?
                    if (instruction == null) {
                        throw IllegalArgumentException("Argument \"instruction\" is marked as non-null but was passed a null value.")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"instruction\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // "alriDor" is optional: an absent key yields null, and so does a stored
            // null.
            if (bundle.containsKey("alriDor")) {
                // Both branches read the value the same way; the interface check only decides
                // whether to throw.
                if (Parcelable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
                    securityTraining = bundle["alriDor"] as SecurityTraining?
                } else if (Serializable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
                    securityTraining = bundle["alriDor"] as SecurityTraining?
                } else {
                    throw UnsupportedOperationException(SecurityTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                securityTraining = null
            }
            return InstructionNavArgs(instruction, securityTraining)
        }

        @Suppress("DuplicatedCode", "CyclomaticComplexMethod", "LongMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstructionNavArgs {
            var instruction: MissionInstruction?
            var securityTraining: SecurityTraining?
            if (savedStateHandle.contains("instruction")) {
                if (!Parcelable::class.java.isAssignableFrom(MissionInstruction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MissionInstruction::class.java)
                ) {
                    throw UnsupportedOperationException(MissionInstruction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // Returns null both for a stored null and for a value of the wrong type being
                    // treated as absent only if get does so; the null check below rejects either.
                    instruction = savedStateHandle.get<MissionInstruction>("instruction")
                    if (instruction == null) {
                        throw IllegalArgumentException("Argument \"instruction\" is marked as non-null " +
                                "but was passed a null value")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"instruction\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // A key that is present but holds null yields a null training, the same as an absent
            // key.
            if (savedStateHandle.contains("alriDor")) {
                if (Parcelable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
                    securityTraining = savedStateHandle.get<SecurityTraining>("alriDor")
                } else if (Serializable::class.java.isAssignableFrom(SecurityTraining::class.java)) {
                    securityTraining = savedStateHandle.get<SecurityTraining>("alriDor")
                } else {
                    throw UnsupportedOperationException(SecurityTraining::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                securityTraining = null
            }
            return InstructionNavArgs(instruction, securityTraining)
        }
    }
}
