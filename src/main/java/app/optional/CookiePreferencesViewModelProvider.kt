/*
 * Builds the binder for other-document cells. A themed view-holder factory wraps the default
 * factory with the received-document layout and the cell style, and the binder is returned keyed
 * by the OtherDocumentCell class.
 */
package app.optional

import app.binder.IdMappedBinder
import app.documents.cell.OtherDocumentCell
import documentui.R
import factories.ViewHolderFactoryProviders
import java.util.Optional
import kotlin.reflect.KClass
import app.ui.row.RowItem
import app.layouts.StyleIds
import app.bellanix.ThemedViewHolder

object CookiePreferencesViewModelProvider {

    fun createViewModel(
        eventListener: Optional<RowItem.RowEventDispatcher>
    ): Pair<KClass<out OtherDocumentCell>, IdMappedBinder> {
        val wrappedFactory = ViewHolderFactoryProviders.default.factory
        val factory = ThemedViewHolder.ThemedViewHolderFactory(
                wrappedFactory = wrappedFactory,
                viewId = R.layout.cell_received_document,
                styleResId = StyleIds.cellStyle,
            )
        // An empty Optional gives a binder built without a dispatcher. Otherwise the dispatcher is
        // unwrapped and passed in, and both branches share the same factory.
        return if (eventListener.isPresent) {
            OtherDocumentCell::class to IdMappedBinder(factory, eventListener.get())
        } else {
            OtherDocumentCell::class to IdMappedBinder(factory)
        }
    }
}
