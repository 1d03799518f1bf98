package action

import com.soldania.core.data.model.cv.language.WorkerLanguage

/**
 * Taps and pulls on the worker CV's languages list, posted by its fragment to the view model.
 */
sealed interface LanguageListAction {
    /** The list's header row. */
    data object HeaderClicked : LanguageListAction

    /** The list's footer row. */
    data object FooterClicked : LanguageListAction

    /** A language row: the worker's language to edit. */
    data class LanguageClicked(val language: WorkerLanguage) : LanguageListAction

    /** The pull to refresh. */
    data object Refresh : LanguageListAction

    /** The add button below the list. */
    data object AddLanguageClicked : LanguageListAction
}
