/*
 * Resolves a text key to the observable that the document data source returns for it.
 */
package text.resolve

import app.data.DocumentDataSource
import app.reactive.Observable
import app.text.KeyResolver

internal class TextKeyResolver(private val source: DocumentDataSource) : KeyResolver {
    override fun invoke(param: String): Observable<*> = source.observe(param)
}
