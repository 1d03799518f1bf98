package com.soldania.feature.autocomplete

import app.cell3.StemCellFactory
import app.ids2.ViewIds
import app.ui.row.RowItem
import com.soldania.core.data.model.AutocompleteData
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import styles.LabelStyle

/**
 * The rows of an autocomplete screen ([AutocompleteViewModel]): its loading and error states,
 * section titles, the typed query, the picked-from items and the recent header.
 */
class AutocompleteSectionBuilder(dependencies: Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int): AutocompleteSection = AutocompleteSection(baseId, sectionIndex)

    fun build(builder: AutocompleteSection.() -> Unit): List<RowItem> = buildCells { (this as AutocompleteSection).builder() }

    inner class AutocompleteSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        fun section(sectionType: SectionType, builder: AutocompleteSection.() -> Unit) =
            buildSection(sectionType = sectionType, sectionBuilder = { (this as AutocompleteSection).builder() })

        fun addContentState() {
            loaderCell()
        }

        /** The error state; a tap on it retries the load (its id is [layouts.SharedViewIds.retryItem]). */
        fun addMessageState(message: CharSequence) {
            createMessageState(message)
        }

        fun addLoader() {
            loaderCell()
        }

        fun addDividerRow() {
            dividerCell(paddingHorizontal = 0)
        }

        fun addLabeledDivider(title: CharSequence, style: LabelStyle) {
            addCell(sectionTitleCell(title, 0, style == LabelStyle.MAIN, null))
        }

        /** The typed text as a row of its own: a tap returns it without a picked item. */
        fun addQueryText(query: String) {
            addCell(RowBasicStemCell(label = query, resId = ViewIds.viewScroll, isClickable = true, accessibilityInfo = rowInfo))
        }

        fun addHeader(index: Int, section: Int, header: AutocompleteData.Header) {
            addCell(RowBasicStemCell(label = header.label, payload = header, isClickable = true, accessibilityInfo = rowInfo))
        }

        fun addItem(index: Int, section: Int, item: AutocompleteData.Item) {
            addCell(RowBasicStemCell(label = item.label, payload = item, isClickable = true, accessibilityInfo = rowInfo))
        }

        fun addSelectableItem(index: Int, section: Int, item: AutocompleteData.Item, selected: Boolean) {
            addCell(RowCheckboxStemCell(label = item.label, isChecked = selected, payload = item, accessibilityInfo = rowInfo))
        }
    }
}
