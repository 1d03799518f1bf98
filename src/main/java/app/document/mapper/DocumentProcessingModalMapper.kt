/*
 * Copies the title and subtitle of a network DocumentProcessingModalOutput into a core
 * DocumentProcessingModal, field for field, with no other logic.
 */
package app.document.mapper

import com.soldania.core.data.model.document.DocumentProcessingModal
import com.soldania.feature.network.data.model.document.DocumentProcessingModalOutput
import format.LoggedMapper

class DocumentProcessingModalMapper :
  LoggedMapper<DocumentProcessingModalOutput, DocumentProcessingModal> {

  override fun convert(t: DocumentProcessingModalOutput): DocumentProcessingModal {
    return DocumentProcessingModal(title = t.title, subtitle = t.subtitle)
  }
}
