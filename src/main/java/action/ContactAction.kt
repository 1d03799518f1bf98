package action

/**
 * Taps and typing on the face match's contact page, posted by its fragment to the view model.
 */
sealed interface ContactAction {
    /** The send row: the comment typed so far goes to the agency. */
    data object SelectAction : ContactAction

    /** The comment field's text after each change. */
    data class TextAction(val text: String) : ContactAction
}
