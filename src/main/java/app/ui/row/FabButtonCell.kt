package app.ui.row

import com.soldania.uikit.model.FabUiState

/**
 * The cell that FabButtonObdeRa implements; its renderers read these members.
 */
interface FabButtonCell : RowItem {
    val text: CharSequence

    val uiState: FabUiState

    val isTextAllowedByScroll: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
