/*
 * Builds the row items of the contract history screen: build opens a root section whose receiver
 * is a HistorySectionBuilder, and caller code inside it adds a tab bar, titled sections and
 * history rows. newSection returns HistorySectionBuilder, and both build and headerSection cast
 * their receiver to that type so nested blocks can call its methods. Each history row carries its
 * source ContractHistoryCell as payload and shows the shared chevron icon.
 */
package com.soldania.feature.contract.history

import app.cell3.StemCellFactory
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.contract.history.ContractHistoryCell
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TabStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.R as ContractHistoryR
import com.soldania.R as LocalizationR

class ContractHistoryPageBuilder(
        dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    override fun newSection(index: Int, startPosition: Int): HistorySectionBuilder =
            HistorySectionBuilder(index, startPosition)

    inner class HistorySectionBuilder(index: Int, startPosition: Int) :
            StemCellFactory.CellBuilder(index, true, startPosition) {

        // Opens a raw section with a title cell and default dividers; the block runs against the
        // new section's builder, so every cell it adds falls under this title.
        fun headerSection(title: String, sectionBuilder: HistorySectionBuilder.() -> Unit) {
            buildSection(
                    titleCell = sectionTitleCell(title),
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.DEFAULT,
                    sectionBuilder = { (this as HistorySectionBuilder).sectionBuilder() }
            )
        }

        // Shows the cell's title and subtitle with a chevron. The accessibility info pairs
        // rowInfo.itemList with this section's index and the row index, so row 0 of section 2
        // gives ["2", "0"]; the cell is also returned to the caller.
        fun addCell(index: Int, historyCell: ContractHistoryCell): RowBasicStemCell {
            val cell = RowBasicStemCell(
                    label = historyCell.title,
                    sublabel = historyCell.subtitle,
                    actionIcon = chevronImage,
                    payload = historyCell,
                    accessibilityInfo = rowInfo.copy(
                            cell = rowInfo.itemList to
                                    listOf(sectionIndex.toString(), index.toString())
                    )
            )
            addCell(cell)
            return cell
        }

        // Selected position tab follows list order, so 0 marks the date tab and 1 the company tab;
        // each tab is a pair of a shown label and a tag string.
        fun addTabBar(tab: Int): TabStemCell {
            val cell = TabStemCell(
                    ContractHistoryR.id.contract_history_tabs,
                    true,
                    tab,
                    listOf(
                            textSource.getString(LocalizationR.string.contract_history_tab_date) to
                                    textSource.getString(ContractHistoryR.string.contract_history_tab_date_tag),
                            textSource.getString(LocalizationR.string.contract_history_tab_company) to
                                    textSource.getString(ContractHistoryR.string.contract_history_tab_company_tag)
                    )
            )
            addCell(cell)
            return cell
        }
    }

    // The page's cells, built in one root section of this builder.
    fun build(builder: HistorySectionBuilder.() -> Unit): List<RowItem> =
            buildCells { (this as HistorySectionBuilder).builder() }

    /**
     * Read by addCell each time a row is built, not at class setup.
     */
    private val chevronImage = ImageData.fromResourceId(ContractHistoryR.drawable.ic_chevron_right)
}
