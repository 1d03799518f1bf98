package com.soldania.feature.chatbot.android.dialog

import cell.CellModel
import com.soldania.core.data.model.chat.ChatTreeCategory.ChatTreeItem
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.cell3.ObdeRaFactory
import app.chat3.ChatCategoryItemWrapper

class ChatCategoryPageBuilder(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {
	override fun newSection(baseId: Int, index: Int) = ChatItemSection(baseId, index)

	inner class ChatItemSection(
		baseId: Int,
		index: Int
	) : CellBuilder(baseId, true, index) {

		// The item is stored as the row payload, which ChatCategoryItemDialog.onClick reads back
		// to report the selection.
		fun createItemCell(item: ChatTreeItem): CellModel {
			val content = RowBasicObdeRa(
				title = item.question,
				clickable = true,
				payload = item
			)
			val cell = ChatCategoryItemWrapper(content)
			addCell(cell)
			return cell
		}
	}
}
