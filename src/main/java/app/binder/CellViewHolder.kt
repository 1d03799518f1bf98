/*
 * Draws a recycler row in a ComposeView. bind writes the row into Compose state, which recomposes
 * Content and draws the row through Cell. Factory builds the views in code.
 */
package app.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.cell.Cell
import app.cell.CellHost
import app.ui.row.RowItem
import ui.viewholder.BaseViewHolder

/**
 * Shows a row with the composer registered for its cell class (the hosting fragment's, else the
 * application's); the composers send the row events to their own dispatchers.
 */
class CellViewHolder(private val view: ComposeView) : BaseViewHolder(view) {

    /**
     * Compose state: writing it in bind triggers recomposition. Before the first bind it is null,
     * and nothing is drawn.
     */
    private val item = mutableStateOf<RowItem?>(null)

    init {
        // Disposes the composition when the view tree's lifecycle is destroyed rather than on
        // detach, so a recycled holder keeps its composition while scrolling.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { Content() }
    }

    @Composable
    private fun Content() {
        item.value?.let { Cell(cell = it, composers = CellHost.rememberComposerMap()) }
    }

    override fun bind(item: Any, position: Int) {
        // Throws ClassCastException for any item that is not a RowItem.
        this.item.value = item as RowItem
    }

    object Factory : BaseViewHolder.ViewHolderFactory() {
        /**
         * Zero because the view is built in code, not from a layout.
         */
        override val layoutResId: Int = 0
        /**
         * Computed once when the object initialises, so the value is unique within the process and
         * stays fixed while it runs.
         */
        override val viewType: Int = View.generateViewId()

        override fun createViewHolder(parent: ViewGroup, context: Context): BaseViewHolder =
            CellViewHolder(ComposeView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
    }
}
