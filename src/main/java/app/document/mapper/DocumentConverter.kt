package app.document.mapper

import format.LoggedMapper
import app.pointer.DateConverter
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.Document
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.document.DocumentOutput
import java.util.Date

/**
 * Convertisseur : DTO Output document en modèle domaine.
 *
 * Mappe les documents et gère la conversion des dates et fichiers.
 */
class DocumentConverter(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>
) : LoggedMapper<DocumentOutput, Document> {

    /**
     * 🎯 Convertit un [DocumentOutput] en [Document]
     *
     * Mappe :
     * - Métadonnées : id, title, type, date
     * - Fichiers : file (principal), preview (optionnel)
     *
     * @param output DTO Output à convertir
     * @return Modèle domaine [Document]
     */
    override fun format(output: DocumentOutput): Document {
        // date falls back in this order: the DTO's date, then createdAt parsed by DateConverter,
        // then the current time. The result is never null, but it can be the conversion time
        // rather than the document's own date. preview is converted only when present.
        return Document(
            id = output.objectId,
            title = output.title,
            type = output.type,
            file = fileConverter(output.file),
            preview = output.preview?.let { fileConverter(it) },
            createdAt = output.date
                ?: output.createdAt?.let { DateConverter.toModel(it) }
                ?: Date()
        )
    }
}
