/*
 * Turns a WorkerDocumentAutocompleteListOutput into a WorkerDocumentAutocompleteList by passing
 * each entry of workerDocuments through the injected per-item mapper, so the rules for each item
 * live in that mapper.
 */
package app.document.mapper

import com.soldania.core.data.model.document.WorkerDocumentAutocomplete
import com.soldania.core.data.model.document.WorkerDocumentAutocompleteList
import com.soldania.feature.network.data.model.document.WorkerDocumentAutocompleteListOutput
import com.soldania.feature.network.data.model.document.WorkerDocumentAutocompleteOutput
import format.LoggedMapper

internal class WorkerDocumentAutocompleteListMapper(
  private val documentConverter: LoggedMapper<WorkerDocumentAutocompleteOutput,
      WorkerDocumentAutocomplete>,
) : LoggedMapper<WorkerDocumentAutocompleteListOutput, WorkerDocumentAutocompleteList> {
  override fun convert(t: WorkerDocumentAutocompleteListOutput): WorkerDocumentAutocompleteList {
    // The mapper serves as the function for map, so items keep their order, and an empty
    // workerDocuments gives an empty documents list.
    return WorkerDocumentAutocompleteList(documents = t.workerDocuments.map(documentConverter))
  }
}
