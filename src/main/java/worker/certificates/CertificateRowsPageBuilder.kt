/*
 * Builds the row cells shown in a certificate's document preview. build runs the caller's lambda
 * inside buildCells and treats the receiver as a RowsBuilderScope; newSection makes each section
 * as that type, so the lambda gets the row helpers. Each helper creates a basic row, adds it to
 * the current section and returns it.
 */
package worker.certificates

import app.cell3.StemCellFactory
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.time.formatDate
import app.ui.row.RowItem as Cell
import com.soldania.R

class CertificateRowsPageBuilder(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    fun build(builder: RowsBuilderScope.() -> Unit): List<Cell> =
        buildCells { (this as RowsBuilderScope).builder() }

    override fun newSection(
        pageIndex: Int,
        sectionCount: Int,
    ) = RowsBuilderScope(pageIndex, sectionCount)

    inner class RowsBuilderScope(
        pageIndex: Int,
        sectionCount: Int,
    ) : CellBuilder(pageIndex, true, sectionCount) {

        // The sublabel is the date in numeric format, or empty when the certificate has no date.
        // The accessibility position (sectionIndex, "1") makes it the second item in its section.
        fun createDateRow(
            certificate: WorkerCertificate,
        ): Cell = RowBasicStemCell(
            sublabel = certificate.date?.let { dateFormatProvider.getNumericDate().formatDate(it) }.orEmpty(),
            label = textSource.getString(R.string.certificate_date_label),
            accessibilityInfo = rowAccessibilityInfo.copy(
                rowInfo.itemListComposed to listOf(sectionIndex.toString(), "1"),
            ),
        ).also { addCell(it) }

        // Accessibility position "0" makes this the first item, ahead of the date row.
        fun createDocumentRow(
            certificate: WorkerCertificate,
        ): Cell = RowBasicStemCell(
            sublabel = certificate.certificate.title,
            label = textSource.getString(R.string.certificate_label),
            accessibilityInfo = rowAccessibilityInfo.copy(
                rowInfo.itemListComposed to listOf(sectionIndex.toString(), "0"),
            ),
        ).also { addCell(it) }
    }
}
