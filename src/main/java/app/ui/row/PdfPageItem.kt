package app.ui.row

import android.graphics.pdf.PdfRenderer

/**
 * The cell that PdfPageStemCell implements; its renderers read these members.
 */
interface PdfPageItem : RowItem {
    val pdfRenderer: PdfRenderer

    fun getPageIndex(): Int

    override val isChecked: Boolean?
        get() = null
}
