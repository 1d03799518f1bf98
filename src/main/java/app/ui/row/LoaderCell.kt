package app.ui.row

/**
 * The cell that LoaderStemCell implements; its renderers read these members.
 */
interface LoaderCell : RowItem {
    val description: CharSequence?

    val isFullscreen: Boolean

    val isBigIcon: Boolean

    override val isChecked: Boolean?
        get() = null
}
