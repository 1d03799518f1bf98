package app.ids

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

data class MireLiaFormDisabilityNavGraphArgs(
    val mireLiaFlowResult: MireLiaFlowResult?
) {
    companion object {
        /**
         * A missing key gives null rather than throwing. When the key is present, the stored value
         * is returned as it is.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MireLiaFormDisabilityNavGraphArgs {
            return MireLiaFormDisabilityNavGraphArgs(
                mireLiaFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    when {
                        // This tests the declared class, not the stored value, so whether it
                        // throws depends only on what MireLiaFlowResult implements.
                        Parcelable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ||
                                Serializable::class.java.isAssignableFrom(MireLiaFlowResult::class.java) ->
                            savedStateHandle["mireLiaFlowResult"]
                        else -> throw UnsupportedOperationException("${MireLiaFlowResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null
            )
        }
    }
}
