package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

/**
 * Both fields default to null, so an instance with no arguments is valid and round-trips through
 * toBundle.
 */
data class MireLiaFormVitalNavGraphArgs(
    val mireLiaFlowResult: MireLiaFlowResult? = null,
    val documentId: String? = null
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        when {
            // A class implementing both interfaces goes through putParcelable because this branch
            // is checked first.
            Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                bundle.putParcelable("mireLiaFlowResult", mireLiaFlowResult)
            Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                bundle.putSerializable("mireLiaFlowResult", mireLiaFlowResult as Serializable?)
        }
        // This always writes the key, including when documentId is null.
        bundle.putString("documentId", documentId)
        return bundle
    }

    companion object {
        /**
         * Missing keys become null. The throw depends on MireLiaFlowResult's declared type, not
         * on what was stored.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MireLiaFormVitalNavGraphArgs {
            return MireLiaFormVitalNavGraphArgs(
                mireLiaFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    when {
                        Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ||
                                Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                            savedStateHandle["mireLiaFlowResult"]
                        else -> throw UnsupportedOperationException("${MireLiaFlowResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null,
                documentId = if (savedStateHandle.contains("documentId")) {
                    savedStateHandle["documentId"]
                } else null
            )
        }
    }
}
