/*
 * Builds the rows of the document-capture pages: each capture instruction type maps to a labelled
 * row with a pictogram, alongside title cells and an animated success indicator. A page is built
 * by calling build with a block that runs on a CellBuilder section, so the block can use the
 * builder's methods directly. Labels are resolved through the builder's textSource when each cell
 * is created. Some instruction types share a pictogram with others.
 */
package showcase.di

import app.cell3.StemCellFactory
import app.ui.row.TitleCell
import obdera.TitleBigStemCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.data.model.document.DocCaptureInstruction.InstructionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.res.drawables.DrawableResources
import app.ui.row.RowItem
import com.soldania.uikit.model.animation.AnimationRes
import com.soldania.uikit.model.cell.stem.SuccessIndicatorStemCell
import strings.StringRes

class DocCaptureCellFactory(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Takes its two values from newSection and passes them to the base builder with true fixed as
     * the middle argument.
     */
    inner class CellBuilder(margin: Int, vertical: Int) :
        StemCellFactory.CellBuilder(margin, true, vertical) {

        /**
         * The when is an expression over the enum, so it must cover every InstructionType; a new
         * constant stops compilation until it gets a branch here. It returns the row without
         * calling addCell, so the caller decides where the row goes.
         */
        fun cellFor(instruction: DocCaptureInstruction.InstructionType): RowItem {
            return when (instruction) {
                InstructionType.READABLE -> readableCell()
                InstructionType.BLUR -> blurCell()
                InstructionType.LIGHTNING -> lightningCell()
                InstructionType.FACE_VISIBLE -> faceVisibleCell()
                InstructionType.VALID -> validCell()
                InstructionType.NO_COPY -> noCopyCell()
                InstructionType.FROM_UE -> fromUeCell()
                InstructionType.CAN_WORK -> canWorkCell()
                InstructionType.NAME_SURNAME -> nameSurnameCell()
                InstructionType.LESS_ONE_YEAR -> lessOneYearCell()
                InstructionType.VTA_VISIBLE -> vtaVisibleCell()
            }
        }

        /** An animated indicator above the page's title (a result page's pass, fail or block). */
        fun createSuccessIndicator(animation: AnimationRes) = addCell(SuccessIndicatorStemCell(animation, null, null))

        /**
         * Resolves string resource ids through textSource; a null desc stays null, and the title
         * cell is then built without a description.
         */
        fun titleCellFromResources(
            titleTxt: Int,
            desc: Int?,
            showLensIcon: Boolean
        ): TitleCell = titleCell(
            title = textSource.getString(titleTxt),
            desc = desc?.let { textSource.getString(it) },
            showLensIcon = showLensIcon
        )

        /**
         * Title cells never show a divider and always take the builder's defaultInfo as bottom
         * info. showLensIcon centres the title and description (the cell has no icon of its own,
         * and pages pass it when an indicator or animation sits above the title); off unless
         * asked for.
         */
        fun titleCell(
            title: String,
            desc: String?, showLensIcon: Boolean = false
        ): TitleCell = TitleBigStemCell(
            TitleStemCell(
                title = title, description = desc, isCentered = showLensIcon,
                accessibilityInfo = defaultInfo
            )
        )

        private fun faceVisibleCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_face_visible),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_face_visible),
        )

        /**
         * Uses the same pictogram as the face-visible and name-surname rows.
         */
        private fun fromUeCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_from_ue),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_face_visible),
        )

        private fun lessOneYearCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_less_one_year),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_less_one_year),
        )

        private fun lightningCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_lightning),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_lightning),
        )

        private fun nameSurnameCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_name_surname),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_face_visible),
        )

        private fun noCopyCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_no_copy),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_no_copy),
        )

        private fun readableCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_readable),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_readable),
        )

        /**
         * Shares its pictogram with lessOneYearCell.
         */
        private fun validCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_valid),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_less_one_year),
        )

        private fun blurCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_blur),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_blur),
        )

        private fun canWorkCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_can_work),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_can_work),
        )

        private fun vtaVisibleCell(): RowItem = RowBasicStemCell(
            label = textSource.getString(StringRes.doc_instruction_vta_visible),
            pictoIcon = ImageData.fromResourceId(DrawableResources.ic_doc_vta_visible),
        )
    }

    /**
     * A section's baseId and sectionIndex become the CellBuilder's margin and vertical values.
     * build then casts its receiver to CellBuilder, so it works only when buildCells runs the
     * block on a section of this class, such as newSection returns; on any other section the cast
     * throws ClassCastException.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): CellBuilder = CellBuilder(baseId, sectionIndex)

    // The page's cells, built in one root section of this builder.
    fun build(builder: CellBuilder.() -> Unit): List<RowItem> =
        buildCells { (this as CellBuilder).builder() }
}
