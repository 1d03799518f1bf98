package app.injection

import android.graphics.pdf.PdfRenderer
import app.cell3.ObdeRaFactory
import obdera.PdfPageObdeRa

class PdfRenderingController(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    inner class PdfCellBuilder(
        index: Int,
        count: Int
    ) : CellBuilder(index, true, count) {

        /**
         * Every page cell gets the same renderer instance. Pages are added in call order.
         */
        fun addPage(page: Int, pdfRenderer: PdfRenderer) {
            addCell(PdfPageObdeRa(page, pdfRenderer))
        }
    }

    override fun createBuilder(index: Int, count: Int): PdfCellBuilder {
        return PdfCellBuilder(index, count)
    }

}
