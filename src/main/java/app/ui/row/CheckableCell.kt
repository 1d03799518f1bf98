package app.ui.row


/**
 * The cell that AcknowledgeTextStemCell implements; its renderers read these members.
 */
interface CheckableCell : RowItem {
    val text: CharSequence

    val linkString: CharSequence?

    val customState: List<Number>

    val resId: Int
}
