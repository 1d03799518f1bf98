/*
 * Converts a document preview DTO into the domain preview, with each side becoming a domain
 * Document through the injected document mapper.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentPreview
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.document.DocumentPreviewOutput

/**
 * Convertisseur : DTO Output aperçu de document en modèle domaine.
 */
class DocumentPreviewConverter(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<DocumentPreviewOutput, DocumentPreview> {

    override fun format(output: DocumentPreviewOutput): DocumentPreview {
        // Sides keep their DTO order, and an empty sides list gives a preview with no sides.
        return DocumentPreview(
            sides = output.sides.map(documentConverter)
        )
    }
}
