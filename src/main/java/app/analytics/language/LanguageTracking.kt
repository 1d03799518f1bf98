package app.analytics.language

/**
 * The languages screens' analytics: the list, the add/edit page and its dialogs.
 */
interface LanguageTracking {
    fun onDialogDismissed(saved: Boolean)
    fun onListPageViewed()
    fun onListCellClick()
    fun onAddOrEditClick(isEdit: Boolean)
    fun onEmptyStateCtaClick(isEmptyState: Boolean)
    fun onDetailPageViewed(isEditing: Boolean)
    fun onDetailDialogViewed()
    fun onRemoveIconClick()
}
