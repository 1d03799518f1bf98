/*
 * Builds pairs that map a cell class to the IdMappedBinder that renders it. Three of the four
 * functions wrap a view holder factory in ThemedViewHolder.Factory with a style and a view id. The
 * event variant instead passes the row event dispatcher to the binder.
 */
package app.requests

import app.auth.inject.StyleIds
import app.auth.inject.ViewIds
import app.binder.IdMappedBinder
import app.bellanix.ThemedViewHolder
import app.ui.cells.HeaderSectionFooterCell
import app.ui.cells.HeaderSectionHeaderCell
import app.ui.cells.HeaderTitleCell
import app.ui.cells.LocationCell
import ui.location.LocationViewHolder
import app.ui.row.RowItem
import app.valuetypes.ValueTypeX
import ui.sections.CardSectionAdapter
import ui.sections.DocumentSectionAdapter

object RequestFactory {

    /**
     * The dispatcher is the binder's second argument, and this is the only pair that receives one.
     */
    fun eventRequest(eventListener: RowItem.RowEventDispatcher) =
        LocationCell::class to IdMappedBinder(LocationViewHolder.factory, eventListener)

    /**
     * Footer cells use the card section's view holder factory with the section style.
     */
    fun accountRequest() =
        HeaderSectionFooterCell::class to IdMappedBinder(
            ThemedViewHolder.Factory(
                CardSectionAdapter.viewHolderFactory(),
                StyleIds.sectionStyle,
                viewId = ViewIds.sectionFooter
            )
        )

    /**
     * Header cells share the section style with footers but use the document section factory and
     * the header view id.
     */
    fun profileRequest() =
        HeaderSectionHeaderCell::class to IdMappedBinder(
            ThemedViewHolder.Factory(
                DocumentSectionAdapter.viewHolderFactory(),
                StyleIds.sectionStyle,
                viewId = ViewIds.sectionHeader
            )
        )

    /**
     * Title cells get the title style and title view id.
     */
    fun settingsRequest() =
        HeaderTitleCell::class to IdMappedBinder(
            ThemedViewHolder.Factory(
                ValueTypeX.viewHolderFactory(),
                StyleIds.titleStyle,
                viewId = ViewIds.title
            )
        )

}
