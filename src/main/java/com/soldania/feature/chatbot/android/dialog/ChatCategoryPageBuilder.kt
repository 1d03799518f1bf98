/*
 * Turns chat tree items into clickable row cells for the category sheet. Each row shows the item's
 * question and carries the item itself as payload, so the dialog's onClick can get it back from
 * the clicked row.
 */
package com.soldania.feature.chatbot.android.dialog

import rowcell.CellModel
import com.soldania.core.data.model.chat.ChatTreeCategory.ChatTreeItem
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.cell3.StemCellFactory
import app.chat3.ChatCategoryItem

class ChatCategoryPageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
	override fun newSection(baseId: Int, index: Int) = ChatItemSection(baseId, index)

	/** Builds the sheet's rows in one [ChatItemSection]. */
	fun build(builder: ChatItemSection.() -> Unit) = buildCells { (this as ChatItemSection).builder() }

	inner class ChatItemSection(
		baseId: Int,
		index: Int
	) : CellBuilder(baseId, true, index) {

		/**
		 * Adds the cell to this section and also returns it, so callers may ignore the result.
		 */
		fun createItemCell(item: ChatTreeItem): CellModel {
			val content = RowBasicStemCell(
				label = item.question,
				isClickable = true,
				payload = item
			)
			val cell = ChatCategoryItem(content)
			addCell(cell)
			return cell
		}
	}
}
