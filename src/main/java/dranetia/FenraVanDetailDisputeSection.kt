package dranetia

import app.cell3.ObdeRaFactory
import app.constants.ViewResourceIds
import app.model.CellModel
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.ui.row.DsBlocCell
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

class FenraVanDetailDisputeSection(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    override fun newCellBuilder(baseId: Int, sectionIndex: Int) = SectionRows(baseId, sectionIndex)

    inner class SectionRows(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        // This is a getter, not a stored value. Every read builds a new row and passes it to
        // addCell, so reading it twice adds two title rows.
        val titleCell: CellModel get() = RowBasicObdeRa(
            primaryText = textSource.getString(StringRes.titleRowText) ,
            rightImageData = ImageData.invoke(DrawableResources.titleRowIcon),
            accessibilityInfo = defaultInfo.copy(
                contentDescription = defaultInfo.titleDescription to emptyList()
            ),
            viewId = ViewResourceIds.viewIdSubtitle
        ).also { addCell(it) }

        // This is also a getter, so each read calls createBlocInfoCell again and builds a fresh
        // bloc.
        val infoCell: DsBlocCell get() = createBlocInfoCell(
            blocInfo = DSBlocInfo(
                "SLA_SALARY_ESTIMATION_DETAIL_DISPUTE_BLOC_INFO",
                textSource.getString(StringRes.blocInfoTitle),
                textSource.getString(StringRes.blocInfoContent),
                "INFO",
                DrawableResources.infoIcon,
                null
            )
        )

        // Each call adds one row. The accessibility description takes position() and fileIndex, in
        // that order, and position() is read before addCell runs.
        fun getFileCell(fileIndex: Int, fileData: FileData): CellModel {
            return RowBasicObdeRa(
                primaryText = textSource.getString(StringRes.fileRowText) ,
                rightImageData = ImageData.invoke(DrawableResources.fileRowIcon),
                accessibilityInfo = defaultInfo.copy(
                    contentDescription = defaultInfo.fileDescription to listOf(position().toString(), fileIndex.toString())
                ),
                fileData = fileData
            ).also { addCell(it) }
        }

    }
}
