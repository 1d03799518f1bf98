package com.soldania.feature.chatbot.android.dialog

import rowcell.CellModel
import com.soldania.core.data.model.chat.ChatTreeCategory.ChatTreeItem
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.cell3.ObdeRaFactory
import app.chat3.ChatCategoryItem

class ChatCategoryPageBuilder(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {
	override fun newSection(baseId: Int, index: Int) = ChatItemSection(baseId, index)

	/** Builds the sheet's rows in one [ChatItemSection]. */
	fun build(builder: ChatItemSection.() -> Unit) = buildCells { (this as ChatItemSection).builder() }

	inner class ChatItemSection(
		baseId: Int,
		index: Int
	) : CellBuilder(baseId, true, index) {

		// The item is stored as the row payload, which ChatCategoryItemDialog.onClick reads back
		// to report the selection.
		fun createItemCell(item: ChatTreeItem): CellModel {
			val content = RowBasicObdeRa(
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
