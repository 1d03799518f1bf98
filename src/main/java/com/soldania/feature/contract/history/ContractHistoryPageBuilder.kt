package com.soldania.feature.contract.history

import com.soldania.core.data.model.contract.history.ContractHistoryCell
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TabObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import contracthistory.R as ContractHistoryR
import localization.R as LocalizationR
import pagebuilder.PageBuilder
import rowcell.RowCell
import tabcell.TabCell

class ContractHistoryPageBuilder(
        dependencies: PageBuilder.Dependencies
) : PageBuilder(dependencies) {

    /**
     * Returns HistorySectionBuilder so build blocks can call addTabBar, addCell and headerSection.
     */
    override fun createSectionBuilder(index: Int, startPosition: Int): HistorySectionBuilder =
            HistorySectionBuilder(index, startPosition)

    inner class HistorySectionBuilder(index: Int, startPosition: Int) :
            PageBuilder.SectionBuilder(index, true, startPosition) {

        fun headerSection(title: String, sectionBuilder: HistorySectionBuilder.() -> Unit) {
            section(
                    header = header(title),
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.DEFAULT,
                    sectionBuilder = sectionBuilder
            )
        }

        // The index is the cell's position within its section. With sectionIndex it forms the
        // accessibility row id. For example, the third cell of section 1 gets ["1", "2"].
        fun addCell(index: Int, historyCell: ContractHistoryCell): RowCell {
            val cell = RowBasicObdeRa(
                    title = historyCell.title,
                    subtitle = historyCell.subtitle,
                    endImage = chevronImage,
                    payload = historyCell,
                    accessibilityInfo = defaultRowAccessibilityInfo.copy(
                            rowId = defaultRowAccessibilityInfo.rowIdKey to
                                    listOf(sectionIndex.toString(), index.toString())
                    )
            )
            add(cell)
            return cell
        }

        // tab is the selected position. Pairs are (title, tag) in display order, so position 0 is
        // date and 1 is company.
        fun addTabBar(tab: Int): TabCell {
            val cell = TabObdeRa(
                    ContractHistoryR.id.contract_history_tabs,
                    true,
                    tab,
                    listOf(
                            resourceProvider.getString(LocalizationR.string.contract_history_tab_date) to
                                    resourceProvider.getString(ContractHistoryR.string.contract_history_tab_date_tag),
                            resourceProvider.getString(LocalizationR.string.contract_history_tab_company) to
                                    resourceProvider.getString(ContractHistoryR.string.contract_history_tab_company_tag)
                    )
            )
            add(cell)
            return cell
        }
    }
}
