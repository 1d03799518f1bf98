/*
 * Extends StemCellFactory so that its sections are PickerPageScope builders, which turn picker
 * answers into clickable row cells wrapped as PickerCell and group them under titled sections.
 */
package app.melnoza

import rowcell.CellModel
import app.cell3.StemCellFactory
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class AnswerPickerPageBuilder(
    dependencies: StemCellFactory.Dependencies
): StemCellFactory(dependencies) {

    override fun newSection(maxSpan: Int, spacing: Int): PickerPageScope =
        PickerPageScope(maxSpan, spacing)

    inner class PickerPageScope(maxSpan: Int, spacing: Int): CellBuilder(maxSpan, true, spacing) {

        // The original answer cell rides along as payload, and the accessibility info pairs the
        // current section index with index, so index should be the cell's position within its own
        // section; the added PickerCell is returned.
        fun addCell(index: Int, cell: WorkerPreferencesAnswerPickerCell): CellModel {
            val wrapped = RowBasicStemCell(
                label = cell.title,
                isClickable = true,
                payload = cell,
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemList to listOf(sectionIndex.toString(), index.toString())
                )
            )
            val wrapper = PickerCell(wrapped)
            addCell(wrapper)
            return wrapper
        }

        fun addSection(title: String, sectionBuilder: PickerPageScope.() -> Unit) {
            // The cast assumes the scope buildSection passes to the block is a PickerPageScope;
            // any other scope type throws ClassCastException.
            buildSection(sectionTitleCell(title = title)) { (this as PickerPageScope).sectionBuilder() }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SPAN = SPACING
    }
}
