/*
 * Maps one network autocomplete entry to a core WorkerDocumentAutocomplete, renaming objectId to
 * id and turning the flowType string into a Document.FlowType constant.
 */
package app.document.mapper

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.WorkerDocumentAutocomplete
import com.soldania.feature.network.data.model.document.WorkerDocumentAutocompleteOutput
import format.LoggedMapper

class WorkerDocumentAutocompleteMapper :
  LoggedMapper<WorkerDocumentAutocompleteOutput, WorkerDocumentAutocomplete> {
  override fun convert(t: WorkerDocumentAutocompleteOutput): WorkerDocumentAutocomplete {
    return WorkerDocumentAutocomplete(
      id = t.objectId,
      title = t.title,
      flowType = Document.FlowType.valueOf(t.flowType),
    )
  }
}
