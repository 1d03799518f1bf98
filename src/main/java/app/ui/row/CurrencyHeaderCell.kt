package app.ui.row


/**
 * The cell that CurrencyHeaderStemCell implements; its renderers read these members.
 */
interface CurrencyHeaderCell : RowItem {
    val label: CharSequence

    val netAmount: CharSequence

    val netChipText: CharSequence

    val grossAmount: CharSequence?

    val grossChipText: CharSequence?

    val ctaText: CharSequence?

    val ctaEnabled: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
