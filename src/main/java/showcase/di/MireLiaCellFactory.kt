package showcase.di

import app.cell3.ObdeRaFactory
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.core.data.model.document.MireLiaInstruction.InstructionType
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import app.res.drawables.DrawableResources
import obdera.CellModel
import strings.StringRes

/**
 * Builds the rows for the document-capture screen, one per instruction type, plus title headers.
 */
class MireLiaCellFactory(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    /**
     * Margin and vertical spacing come from the caller; the fixed true flag is passed to the base
     * builder unchanged.
     */
    inner class CellBuilder(margin: Int, vertical: Int) :
        ObdeRaFactory.CellBuilder(margin, true, vertical) {

        /**
         * The when has no else branch, so a new InstructionType fails to compile until it gets a
         * cell here.
         */
        fun cellFor(instruction: MireLiaInstruction.InstructionType): CellModel {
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

        /**
         * Both arguments are string resource ids. A null desc gives a title with no description
         * and skips that lookup.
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
         * info. The lens icon is off unless asked for.
         */
        fun titleCell(
            title: String,
            desc: String?, showLensIcon: Boolean = false
        ): TitleCell = TitleBigObdeRa(
            TitleObdeRa(
                title = title, description = desc, showLensIcon = showLensIcon,
                showDivider = false,
                bottomInfo = defaultInfo
            )
        )

        /**
         * Each instruction row is a RowBasicObdeRa with a title and an icon, and is passed
         * through prepareCell before it is returned.
         */
        private fun faceVisibleCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_face_visible),
            icon = ImageData.fromResource(DrawableResources.ic_doc_face_visible),
        ).also { prepareCell(it) }

        private fun fromUeCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_from_ue),
            icon = ImageData.fromResource(DrawableResources.ic_doc_face_visible),
        ).also { prepareCell(it) }

        private fun lessOneYearCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_less_one_year),
            icon = ImageData.fromResource(DrawableResources.ic_doc_less_one_year),
        ).also { prepareCell(it) }

        private fun lightningCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_lightning),
            icon = ImageData.fromResource(DrawableResources.ic_doc_lightning),
        ).also { prepareCell(it) }

        private fun nameSurnameCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_name_surname),
            icon = ImageData.fromResource(DrawableResources.ic_doc_face_visible),
        ).also { prepareCell(it) }

        private fun noCopyCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_no_copy),
            icon = ImageData.fromResource(DrawableResources.ic_doc_no_copy),
        ).also { prepareCell(it) }

        private fun readableCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_readable),
            icon = ImageData.fromResource(DrawableResources.ic_doc_readable),
        ).also { prepareCell(it) }

        private fun validCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_valid),
            icon = ImageData.fromResource(DrawableResources.ic_doc_less_one_year),
        ).also { prepareCell(it) }

        private fun blurCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_blur),
            icon = ImageData.fromResource(DrawableResources.ic_doc_blur),
        ).also { prepareCell(it) }

        private fun canWorkCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_can_work),
            icon = ImageData.fromResource(DrawableResources.ic_doc_can_work),
        ).also { prepareCell(it) }

        private fun vtaVisibleCell(): CellModel = RowBasicObdeRa(
            title = textSource.getString(StringRes.doc_instruction_vta_visible),
            icon = ImageData.fromResource(DrawableResources.ic_doc_vta_visible),
        ).also { prepareCell(it) }
    }

    /**
     * Overridden so callers get this builder, with cellFor and the title helpers, instead of the
     * base one.
     */
    override fun createBuilder(margin: Int, vertical: Int): CellBuilder = CellBuilder(margin, vertical)
}
