package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

/**
 * Unlike the Id and Vital args, there are no defaults, so callers must pass both values, even if
 * they are null.
 */
data class MireLiaFormProfileInfoNavGraphArgs(
    val mireLiaFlowResult: MireLiaFlowResult?,
    val documentId: String?
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        when {
            // Parcelable takes priority over Serializable. If neither matches, nothing is put
            // under "mireLiaFlowResult" and reading it later finds no key.
            Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                bundle.putParcelable("mireLiaFlowResult", mireLiaFlowResult)
            Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                bundle.putSerializable("mireLiaFlowResult", mireLiaFlowResult as Serializable?)
        }
        // A null documentId is still stored, so the key exists in the bundle even without a value.
        bundle.putString("documentId", documentId)
        return bundle
    }

    companion object {
        /**
         * Each key is read independently. A missing key gives null, and only the flow result key
         * can throw.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MireLiaFormProfileInfoNavGraphArgs {
            return MireLiaFormProfileInfoNavGraphArgs(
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
