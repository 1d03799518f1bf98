package app.errors2

import com.soldania.core.data.model.FileData
import eb.ErrorReporter
import wr.k_2

/**
 * Forwards every report unchanged to source and returns its result.
 */
class DelegatingErrorReporter(
    private val source: ErrorReporter
) : ErrorReporter {
    override fun reportError(id: String, message: String): k_2<*> = source.reportError(id, message)

    override fun reportFile(file: FileData): k_2<*> = source.reportFile(file)
}
