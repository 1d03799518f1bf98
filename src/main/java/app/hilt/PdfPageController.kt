package app.hilt

import android.graphics.pdf.PdfRenderer
import app.cell3.ObdeRaFactory
import obdera.PdfPageObdeRa

class PdfPageController(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    companion object {
        @JvmField
        val DEFAULT_PREFETCH_COUNT = SPACING
    }

    override fun newSection(spectrum: Int, visible: Int): PageBuilder {
        return PageBuilder(spectrum, visible)
    }

    /**
     * Every page cell of one document receives the same renderer instance.
     */
    inner class PageBuilder(top: Int, bottom: Int) : CellBuilder(top, true, bottom) {

        /**
         * The index is zero-based, running from 0 until the renderer's page count.
         */
        fun addPage(index: Int, pdfRenderer: PdfRenderer) {
            addCell(PdfPageObdeRa(index, pdfRenderer))
        }
    }
}
