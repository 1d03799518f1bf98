/*
 * Pairs each chat cell class with the composer that draws it, so that a caller can build a
 * class-to-composer lookup for a list. The bubble, categories and attachment composers receive the
 * row event dispatcher, while the date and loader composers take none. Each call creates a new
 * composer.
 */
package app.chat.compose

import app.chat.cell.AttachmentBubbleCell
import app.chat.cell.ChatBubbleCell
import app.chat.cell.ChatCategoriesCell
import app.chat.cell.DateCell
import app.chat.cell.LoaderCell
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import kotlin.reflect.KClass

internal object ChatCellFactory {

    /**
     * The key is typed as KClass<*>, so only these pairs keep each key and its composer's cell
     * type in step.
     */
    fun bubbleDelegate(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        ChatBubbleCell::class to ChatBubbleCellComposer(eventListener)

    fun cellDelegate(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        ChatCategoriesCell::class to ChatCategoriesCellComposer(eventListener)

    fun attachmentDelegate(eventListener: RowItem.RowEventDispatcher): Pair<KClass<*>, CellComposer<*>> =
        AttachmentBubbleCell::class to AttachmentBubbleCellComposer(eventListener)

    fun dateDelegate(): Pair<KClass<*>, CellComposer<*>> =
        DateCell::class to ChatDateCellComposer()

    fun loaderDelegate(): Pair<KClass<*>, CellComposer<*>> =
        LoaderCell::class to ChatLoaderCellComposer()
}
