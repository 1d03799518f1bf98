package app.resources.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

data class MireLiaFormAbsenceProofNavGraphArgs(
    val mireLiaFlowResult: MireLiaFlowResult? = null,
    val absenceId: String? = null,
) {
    fun toBundle(): Bundle {
        return Bundle().also { result ->
            if (Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java)) {
                result.putParcelable(
                    "mireLiaFlowResult", this.mireLiaFlowResult as Parcelable?
                )
            } else if (java.io.Serializable::class.java
                    .isAssignableFrom(MireLiaFlowResult::class.java)
            ) {
                result.putSerializable(
                    "mireLiaFlowResult", this.mireLiaFlowResult as Serializable?
                )
            }
            // A null absenceId is still stored under its key, so reading it back finds the key and
            // yields null.
            result.putString("absenceId", this.absenceId)
        }
    }

    companion object {
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): MireLiaFormAbsenceProofNavGraphArgs {
            val mireLiaFlowResult: MireLiaFlowResult?
            if (savedStateHandle.contains("mireLiaFlowResult")) {
                // This throws only when the key is present, never for an absent key.
                if (!Parcelable::class.java
                        .isAssignableFrom(MireLiaFlowResult::class.java) &&
                    !Serializable::class.java
                        .isAssignableFrom(MireLiaFlowResult::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "" + MireLiaFlowResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                mireLiaFlowResult = savedStateHandle["mireLiaFlowResult"]
            } else {
                mireLiaFlowResult = null
            }

            return MireLiaFormAbsenceProofNavGraphArgs(
                mireLiaFlowResult,
                savedStateHandle.takeIf { "absenceId" in (it) }?.get("absenceId"),
            )
        }
    }
}
