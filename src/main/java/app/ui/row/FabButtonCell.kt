package app.ui.row

import com.soldania.uikit.model.FabUiState

/**
 * The cell that FabButtonStemCell implements; its renderers read these members.
 */
interface FabButtonCell : RowItem {
    val text: CharSequence

    val uiState: FabUiState

    val isTextAllowedByScroll: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
