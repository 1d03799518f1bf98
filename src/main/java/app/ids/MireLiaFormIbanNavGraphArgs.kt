package app.ids

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.MireLiaFlowResult
import java.io.Serializable

data class MireLiaFormIbanNavGraphArgs(
    val mireLiaFlowResult: MireLiaFlowResult?
) {
    companion object {
        /**
         * An absent key yields null. A present key is read only if MireLiaFlowResult is
         * Parcelable or Serializable.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MireLiaFormIbanNavGraphArgs {
            return MireLiaFormIbanNavGraphArgs(
                mireLiaFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    when {
                        // The check runs on the class itself, so any stored value passes it or
                        // every value fails it, whatever was saved.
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
