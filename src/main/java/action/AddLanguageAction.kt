package action

import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageLevel

/**
 * Taps and picks on the worker CV's add-or-edit language screen, posted by its fragment to the
 * view model.
 */
sealed interface AddLanguageAction {
    /** A language picked in the language sheet. */
    data class LanguageSelected(val language: Language) : AddLanguageAction

    /** A level picked in the level sheet. */
    data class LevelSelected(val level: LanguageLevel) : AddLanguageAction

    /** The delete row: asks to confirm deleting the edited language. */
    data object DeleteSwipe : AddLanguageAction

    /** The delete confirmation's positive answer. */
    data object DeleteConfirmed : AddLanguageAction

    /** The toolbar's save item. */
    data object Save : AddLanguageAction

    /** The language field. */
    data object LeftButtonClicked : AddLanguageAction

    /** The level field. */
    data object MiddleButtonClicked : AddLanguageAction

    /** The save button. */
    data object RightButtonClicked : AddLanguageAction
}
