/*
 * Holds the tutorial modal's arguments, written with toBundle and read back with
 * fromSavedStateHandle under the same keys. Both required values go through putSerializable and
 * the action through putParcelable. Reading throws IllegalArgumentException when either required
 * value is missing or stored as null, while a missing action simply gives null.
 */
package app.ids2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.worker.TutorialModalType
import com.soldania.core.data.model.worker.UserModalFlow

/**
 * Arguments of the tutorial modal (route "tutorialDialog"). The keys are the property names, in
 * toBundle and fromSavedStateHandle alike.
 */
data class SavedArgs(
    val tutorialModalType: TutorialModalType,
    val userModalFlow: UserModalFlow,
    val tutorialDialogAction: TutorialDialogAction? = null,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("tutorialModalType", tutorialModalType)
        result.putSerializable("userModalFlow", userModalFlow)
        // A null action is still written, so the key is present with a null value.
        result.putParcelable("tutorialDialogAction", tutorialDialogAction)
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SavedArgs {
            // The get is an unchecked cast; a value of another type under this key fails only
            // where it is used as TutorialModalType.
            val tutorialModalType = savedStateHandle.get<TutorialModalType>("tutorialModalType")
                ?: throw IllegalArgumentException("Required argument \"tutorialModalType\" is missing or null")
            val userModalFlow = savedStateHandle.get<UserModalFlow>("userModalFlow")
                ?: throw IllegalArgumentException("Required argument \"userModalFlow\" is missing or null")
            // Optional, so no check: absent and null both give null.
            val tutorialDialogAction = savedStateHandle.get<TutorialDialogAction>("tutorialDialogAction")
            return SavedArgs(tutorialModalType, userModalFlow, tutorialDialogAction)
        }
    }
}
