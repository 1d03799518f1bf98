// Stand-in for the PDF engine (pdfium) under Android's PdfRenderer, which the host (Robolectric)
// doesn't have: a shadow of the renderer's PdfProcessor that reads the number of pages and their
// size (the first MediaBox) from the PDF's own objects and renders each page as a blank sheet.
// Tests that open a PDF name it in @Config(shadows = [ShadowPdfProcessor::class]).
package start

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

@Implements(value = PdfProcessor::class, isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var pages = 0
    private var width = 0
    private var height = 0

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        val pdf = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        val box = MEDIA_BOX.find(pdf)
        if (!pdf.startsWith("%PDF-") || box == null) throw IOException("Unable to load the document!")
        pages = PAGE.findAll(pdf).count()
        width = box.groupValues[3].toInt() - box.groupValues[1].toInt()
        height = box.groupValues[4].toInt() - box.groupValues[2].toInt()
    }

    @Implementation
    protected fun getNumPages(): Int = pages

    @Implementation
    protected fun getPageWidth(page: Int): Int = width

    @Implementation
    protected fun getPageHeight(page: Int): Int = height

    @Implementation
    protected fun retainPage(page: Int) {
    }

    @Implementation
    protected fun releasePage(page: Int) {
    }

    @Implementation
    protected fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, renderFormContent: Boolean) {
    }

    @Implementation
    protected fun ensurePdfDestroyed() {
    }

    private companion object {
        val PAGE = Regex("/Type\\s*/Page(?![A-Za-z])")
        val MEDIA_BOX = Regex("/MediaBox\\s*\\[\\s*(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s*]")
    }
}
