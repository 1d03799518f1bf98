package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.util.Size
import com.bumptech.glide.Glide

/** Draws the pages of a PDF into bitmaps, for the PDF preview's page cells. */
object PdfThumbnails {

    /**
     * Page [index] of [renderer], drawn on white into a bitmap from Glide's pool (the cell puts it
     * back when recycled), sized by [sizeProvider] from the page's width and height in points.
     */
    fun render(renderer: PdfRenderer, index: Int, context: Context, sizeProvider: (Int, Int) -> Size): Bitmap =
        renderer.openPage(index).use { page ->
            val size = sizeProvider(page.width, page.height)
            val bitmap = Glide.get(context).bitmapPool.get(size.width, size.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
}
