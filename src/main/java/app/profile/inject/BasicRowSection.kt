package app.profile.inject

import app.cell3.ObdeRaFactory
import cells.CellModel
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import strings.StringRes

class BasicRowSection(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {
    override fun newSection(idSource: Int, typeId: Int) = BasicRowItem(idSource, typeId)

    inner class BasicRowItem(idSource: Int, typeId: Int) : CellBuilder(idSource = idSource, typeId = typeId, compactOption = true) {
        // Each call also appends the cell to this builder, so two calls add two rows. The title
        // shows the index, but the accessibility tag's second element is always "0".
        fun createCell(index: Int): CellModel {
            return RowBasicObdeRa(
                title = resourcesOf().getFormattedString(StringRes.basicRowTitle, index.toString()),
                subtitle = resourcesOf().getString(StringRes.basicRowSubtitle),
                accessibility = defaultInfo.copy(
                    tag = defaultInfo.itemList to listOf(hostContext.toString(), "0"),
                ),
            ).also { addCell(it) }
        }
    }
}
