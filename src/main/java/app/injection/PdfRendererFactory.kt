/*
 * Opens a LocalFileData's url read-only through the content resolver and wraps the descriptor in a
 * PdfRenderer.
 */
package app.injection

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.soldania.core.data.model.LocalFileData
import java.io.IOException

@Throws(IOException::class)
fun LocalFileData.openPdfRenderer(context: Context): PdfRenderer {
    val descriptor = checkNotNull(context.contentResolver.openFileDescriptor(Uri.parse(url), "r"))
    return try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        // When the renderer can't be built the caller gets nothing to close, so the descriptor is
        // closed here before rethrowing.
        descriptor.close()
        throw e
    }
}
