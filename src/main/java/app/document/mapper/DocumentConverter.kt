package app.document.mapper

import app.converter.Converter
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
    private val fileConverter: Converter<IziCoreNetworkFile, FileData>
) : Converter<DocumentOutput, Document> {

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
    override fun toModel(output: DocumentOutput): Document {
        // date falls back in this order: the DTO's date, then createdAt parsed by DateConverter,
        // then the current time. The result is never null, but it can be the conversion time
        // rather than the document's own date. preview is converted only when present.
        return Document(
            id = output.id,
            title = output.title,
            type = output.type,
            file = fileConverter(output.file),
            preview = output.preview?.let { fileConverter(it) },
            date = output.date
                ?: output.createdAt?.let { DateConverter.toModel(it) }
                ?: Date()
        )
    }
}
