/*
 * Builds the two binder requests used for a row. Each pairs a cell wrapper class with an
 * IdMappedBinder whose spec combines a holder from ValueTypes.viewHolderProvider, a page from
 * PageBuilder and a capture id from CaptureIds. The primary request uses the cancel page and
 * cancel button id, and the secondary request uses the description page and text id.
 */
package app.listener2

import app.binder.IdMappedBinder
import app.cell.wrap.CancelButtonCellWrapper
import app.cell.wrap.DescriptionTextCellWrapper
import app.cellbinding.CellBinding
import app.mireLia.CaptureIds
import app.mireLia.PageBuilder
import app.ui.row.RowItem
import app.valuetypes.ValueTypes
import java.util.Optional
import kotlin.reflect.KClass

object ListenerRequestFactory {

    /**
     * When the Optional holds a dispatcher, it is passed to the binder as a second argument;
     * otherwise the one-argument binder constructor is used.
     */
    fun buildPrimaryRequest(eventListener: Optional<RowItem.RowEventDispatcher>): Pair<KClass<*>, IdMappedBinder> {
        // conf.create() is called once for each request built.
        val conf = ValueTypes.viewHolderProvider
        return if (eventListener.isPresent) {
            CancelButtonCellWrapper::class to IdMappedBinder(
                CellBinding.Spec(conf.create(), PageBuilder.cancelPage, captureId = CaptureIds.cancelButton),
                eventListener.get()
            )
        } else {
            CancelButtonCellWrapper::class to IdMappedBinder(
                CellBinding.Spec(conf.create(), PageBuilder.cancelPage, captureId = CaptureIds.cancelButton)
            )
        }
    }

    /**
     * Has the same shape as buildPrimaryRequest; only the wrapper class, page and capture id
     * differ.
     */
    fun buildSecondaryRequest(eventListener: Optional<RowItem.RowEventDispatcher>): Pair<KClass<*>, IdMappedBinder> {
        val conf = ValueTypes.viewHolderProvider
        return if (eventListener.isPresent) {
            DescriptionTextCellWrapper::class to IdMappedBinder(
                CellBinding.Spec(conf.create(), PageBuilder.descriptionPage, captureId = CaptureIds.descriptionText),
                eventListener.get()
            )
        } else {
            DescriptionTextCellWrapper::class to IdMappedBinder(
                CellBinding.Spec(conf.create(), PageBuilder.descriptionPage, captureId = CaptureIds.descriptionText)
            )
        }
    }
}
