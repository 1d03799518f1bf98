/*
 * Loads a document input from the data source and stamps each emitted value with the requested id
 * as its documentId.
 */
package document.sync

import data.DocumentDataSource
import usecase.LoadDocumentInputUseCase

class DocumentByIdLoader(
    private val source: DocumentDataSource
) : LoadDocumentInputUseCase {

    override fun invoke(param: String) =
        source.loadDocumentInput(param)
            .map {
                it.copy(
                    documentId = param
                )
            }
}
