/*
 * Shows a CtaAnimationViewHolder row wired to a row event dispatcher, and passes the reporter's
 * loading LiveData to the base class. It also observes the state LiveData and, for each text
 * value, builds a text row cell with the page builder and binds it at position 0.
 */
package app.ui.screen

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.cell3.PageBuilder
import app.ui.row.RowCell
import app.ui.row.RowEvents
import app.ui.viewholder.CtaAnimationViewHolder
import common.state.reporting.LoadingStateReporter

class PageCellHolder(
    private val eventListener: RowEvents.RowEventDispatcher,
    private val pageBuilder: PageBuilder
) : BaseCellHolder() {

    /**
     * Set in createView; calling bindPage before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewHolder: CtaAnimationViewHolder

    override fun bindState(
        layout: ViewGroup,
        state: LoadingStateReporter,
        lifecycleOwner: LifecycleOwner) {
        super.bindState(layout, state, lifecycleOwner)

        state.stateLiveData().observe(lifecycleOwner, {
            bindPage(it)
        })
    }

    override fun createView(parent: ViewGroup): View {
        val holder = CtaAnimationViewHolder.FACTORY.createViewHolder(parent)
        holder.setBinder(eventListener)

        this.viewHolder = holder

        return holder.itemView
    }

    override fun LoadingStateReporter.selectLiveData(): LiveData<*> {
        return loadingLiveData()
    }

    private fun bindPage(text: String?) {
        val rowCells = pageBuilder.buildCell { buildCell(text, this) }
        viewHolder.bind(rowCells, 0)
    }

    private fun buildCell(text: String?, cellBuilder: PageBuilder.CellBuilder): RowCell {
        // A null state value throws NullPointerException here, so the emitted texts must be
        // non-null.
        return cellBuilder.textCell(text!!)
    }
}
