/*
 * Creates page sections whose builder wraps each PDF page index, along with the shared renderer,
 * in a PdfPageStemCell.
 */
package app.hilt

import android.graphics.pdf.PdfRenderer
import app.cell3.StemCellFactory
import obdera.PdfPageStemCell

class PdfPageController(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    companion object {
        @JvmField
        val DEFAULT_PREFETCH_COUNT = SPACING
    }

    override fun newSection(spectrum: Int, visible: Int): PageBuilder {
        return PageBuilder(spectrum, visible)
    }

    inner class PageBuilder(top: Int, bottom: Int) : CellBuilder(top, true, bottom) {

        /**
         * The index is passed through unchanged, so callers stay within 0 until pageCount.
         */
        fun addPage(index: Int, pdfRenderer: PdfRenderer) {
            addCell(PdfPageStemCell(index, pdfRenderer))
        }
    }
}
