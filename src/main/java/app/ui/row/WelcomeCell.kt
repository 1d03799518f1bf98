package app.ui.row


/**
 * The cell that WelcomePageStemCell implements; its renderers read these members.
 */
interface WelcomeCell : RowItem {
    val resId: Int

    val resPath: String

    val ctaText: String

    val isClickable: Boolean

    override val isChecked: Boolean?
        get() = null
}
