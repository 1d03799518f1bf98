package app.injection

import android.graphics.pdf.PdfRenderer
import app.cell3.StemCellFactory
import obdera.PdfPageStemCell

class PdfRenderingController(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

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
            addCell(PdfPageStemCell(page, pdfRenderer))
        }
    }

    override fun newSection(index: Int, count: Int): PdfCellBuilder {
        return PdfCellBuilder(index, count)
    }

    /** The pages' cells, built in one PDF section. */
    fun build(builder: PdfCellBuilder.() -> Unit) = buildCells { builder(this as PdfCellBuilder) }

}
