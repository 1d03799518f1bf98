package app.document.mapper

import com.soldania.core.data.model.document.WorkerDocumentAutocomplete
import com.soldania.core.data.model.document.WorkerDocumentResult
import com.soldania.feature.network.data.model.document.WorkerDocumentAutocompleteOutput
import com.soldania.feature.network.data.model.document.WorkerDocumentResultOutput
import format.LoggedMapper

internal class WorkerDocumentResultMapper(
  private val converter: LoggedMapper<WorkerDocumentAutocompleteOutput, WorkerDocumentAutocomplete>,
) : LoggedMapper<WorkerDocumentResultOutput, WorkerDocumentResult> {
  override fun convert(t: WorkerDocumentResultOutput): WorkerDocumentResult {
    // Each element goes through the shared converter in order, so one failing item fails the whole
    // result.
    return WorkerDocumentResult(presentation = t.list.map(converter))
  }
}
