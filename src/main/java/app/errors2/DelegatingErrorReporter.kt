package app.errors2

import com.soldania.core.data.model.FileData
import eb.ErrorReporter
import io.reactivex.rxjava3.core.Observable

/**
 * Forwards every report unchanged to source and returns its result.
 */
class DelegatingErrorReporter(
    private val source: ErrorReporter
) : ErrorReporter {
    override fun reportError(id: String, message: String): Observable<*> = source.reportError(id, message)

    override fun reportFile(file: FileData): Observable<*> = source.reportFile(file)
}
