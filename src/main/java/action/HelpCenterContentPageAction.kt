package action

/** What the worker does on a help center content page. */
sealed class HelpCenterContentPageAction {
    /** The page's call to action. */
    object CellActionClicked : HelpCenterContentPageAction()

    /** The page's content. */
    object ContentItemClicked : HelpCenterContentPageAction()

    object ContentItemTriggered : HelpCenterContentPageAction()
}
