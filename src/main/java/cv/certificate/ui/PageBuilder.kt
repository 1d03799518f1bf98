package cv.certificate.ui

import app.cell3.StemCellFactory
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

/**
 * The certificate dates' page: one row a certificate, its picked date (or nothing) below its
 * name; a tap on the row hands its certificate back as the row's payload.
 */
class PageBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(primary: Int, secondary: Int) = DateRows(primary, secondary)

    fun build(builder: DateRows.() -> Unit): List<Any> = buildCells { (this as DateRows).builder() }

    inner class DateRows(primary: Int, secondary: Int) : CellBuilder(primary, true, secondary) {
        fun item(certificate: Certificate, date: String) {
            addCell(RowBasicStemCell(label = certificate.title, sublabel = date, isClickable = true,
                payload = certificate, accessibilityInfo = rowInfo))
        }
    }
}
