/*
 * Connects ChatCategoriesCell rows to the ChatCategories composable. A category click is sent to
 * the row event dispatcher as a plain Click event, carrying the value from onCategoryClick rather
 * than the cell itself.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import cell.ChatCategoriesCell
import app.ui.row.RowItem

internal class ChatCategoriesCellComposer(
  private val eventListener: RowItem.RowEventDispatcher,
) : CellComposer<ChatCategoriesCell> {
  @Composable
  override fun Compose(
      item: ChatCategoriesCell,
      modifier: Modifier,
  ) {
    ChatCategories(
        cell = item,
        modifier = modifier,
        onCategoryClick = {
            eventListener.dispatch(it, RowItem.RowEvent.Click)
        }
    )
  }
}
