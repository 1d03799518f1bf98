package app.injection

import android.graphics.pdf.PdfRenderer
import app.cell3.ObdeRaFactory
import obdera.PdfPageObdeRa

class PdfRenderingController(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    inner class PdfCellBuilder(
        index: Int,
        count: Int
    ) : CellBuilder(index, true, count) {

        /** The load failed: the error message state. */
        fun addErrorState(message: CharSequence) {
            createMessageState(message)
        }

        /** Loading: a loader cell in place of the pages. */
        fun addContentState() {
            loaderCell()
        }

        /**
         * Every page cell gets the same renderer instance. Pages are added in call order.
         */
        fun addPage(page: Int, pdfRenderer: PdfRenderer) {
            addCell(PdfPageObdeRa(page, pdfRenderer))
        }
    }

    override fun newSection(index: Int, count: Int): PdfCellBuilder {
        return PdfCellBuilder(index, count)
    }

    /** The pages' cells, built in one PDF section. */
    fun build(builder: PdfCellBuilder.() -> Unit) = buildCells { builder(this as PdfCellBuilder) }

}
