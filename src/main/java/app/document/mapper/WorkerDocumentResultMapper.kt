/*
 * Converts a WorkerDocumentResultOutput to a WorkerDocumentResult by running each DocumentOutput
 * in list through the injected Document mapper, keeping their order, so the rules for each item
 * live in that mapper.
 */
package app.document.mapper

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.WorkerDocumentResult
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.document.WorkerDocumentResultOutput
import format.LoggedMapper

internal class WorkerDocumentResultMapper(
  private val converter: LoggedMapper<DocumentOutput, Document>,
) : LoggedMapper<WorkerDocumentResultOutput, WorkerDocumentResult> {
  override fun convert(t: WorkerDocumentResultOutput): WorkerDocumentResult {
    return WorkerDocumentResult(list = t.list.map(converter))
  }
}
