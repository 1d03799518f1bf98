/*
 * Reports on an IO thread whether opening a PDF renderer for a local file throws a
 * SecurityException. An opened renderer is closed right away, because only the outcome of opening
 * is used.
 */
package app.files

import android.content.Context
import app.callbacks.ScanCallback
import app.injection.openPdfRenderer
import com.soldania.core.data.model.LocalFileData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PdfFileChecker(
    private val context: Context
) : ScanCallback {

    override fun invoke(param: LocalFileData): Observable<Boolean> {
        // Exceptions other than SecurityException are not caught in the check, so they reach the
        // subscriber as an error.
        return Observable.fromCallable { canOpenFile(param) }
            .subscribeOn(Schedulers.io())
    }

    // Returns true only when opening the renderer fails with a SecurityException
    private fun canOpenFile(data: LocalFileData): Boolean {
        try {
            val pdfRenderer = data.openPdfRenderer(context)

            if (pdfRenderer != null) {
                // A failure while closing is swallowed, so a renderer that did open still gives
                // false.
                runCatching { pdfRenderer.close() }

                return false
            }
        } catch (e: SecurityException) {
            return true
        }

        // Reached when openPdfRenderer returns null.
        return false
    }
}
