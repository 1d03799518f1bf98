package worker.certificates

import app.cell3.CellBuilder
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import dates.formatDate
import listcells.Cell
import resources.R

class CertificateRowsPageBuilder(dependencies: CellBuilder.Dependencies) :
    CellBuilder(dependencies) {

    override fun createRowsBuilder(
        pageIndex: Int,
        sectionCount: Int,
    ) = RowsBuilderScope(pageIndex, sectionCount)

    inner class RowsBuilderScope(
        pageIndex: Int,
        sectionCount: Int,
    ) : CellBuilder.Section(pageIndex, true, sectionCount) {

        // An undated certificate gets an empty content string. The accessibility description
        // receives the section index and row position 1.
        fun createDateRow(
            certificate: WorkerCertificate,
        ): Cell = RowBasicObdeRa(
            content = certificate.date?.let { formatDate(dateFormatter.dateFormat, it) }.orEmpty(),
            title = strings.getString(R.string.certificate_date_label),
            accessibilityInfo = rowAccessibilityInfo.copy(
                rowAccessibilityInfo.descriptionResId to listOf(index.toString(), "1"),
            ),
        ).also { addCell(it) }

        // The row position 0 in the accessibility description marks this row as first in its
        // section.
        fun createDocumentRow(
            certificate: WorkerCertificate,
        ): Cell = RowBasicObdeRa(
            content = certificate.type.name,
            title = strings.getString(R.string.certificate_label),
            accessibilityInfo = rowAccessibilityInfo.copy(
                rowAccessibilityInfo.descriptionResId to listOf(index.toString(), "0"),
            ),
        ).also { addCell(it) }
    }
}
