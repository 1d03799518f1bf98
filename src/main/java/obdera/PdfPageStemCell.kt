/*
 * A row item for one page of a PDF renderer. Its id comes from the page index alone, while
 * equality also needs the same renderer.
 */
package obdera

import android.graphics.pdf.PdfRenderer
import app.ui.row.AbstractRowItem
import app.ui.row.PdfPageItem
import identity.IdDelegates

class PdfPageStemCell(
        private val page: Int,
        override val pdfRenderer: PdfRenderer,
) : AbstractRowItem(), PdfPageItem {

    /**
     * The id depends only on the page. Page 3 of two different renderers gives the same id, even
     * though the cells are not equal.
     */
    override val id: String by IdDelegates.fromPayload(getPageIndex())

    override fun getPageIndex(): Int = page

    /**
     * Equal only when both the page number and the renderer match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfPageStemCell) return false

        if (page != other.page) return false
        if (pdfRenderer != other.pdfRenderer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = page.hashCode()
        result = 31 * result + pdfRenderer.hashCode()
        return result
    }

    override fun toString(): String {
        return "PdfPageObdeRa(page=$page, pdfRenderer=$pdfRenderer)"
    }


}
