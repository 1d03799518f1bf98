package app.document.mapper

import app.converter.Converter
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionProfileInputIdOutput

/**
 * Convertisseur : DTO Output ID saisie en modèle domaine.
 */
class InputIdConverter : Converter<DocumentCollectionProfileInputIdOutput, DocumentCollectionProfileInputId> {

    override fun toModel(output: DocumentCollectionProfileInputIdOutput): DocumentCollectionProfileInputId {
        // No identity field is parsed or checked here. nationality, dob and gender therefore keep
        // whatever format the DTO carries when they reach the domain model.
        return DocumentCollectionProfileInputId(
            lastname = output.lastname,
            firstname = output.firstname,
            nationality = output.nationality,
            dob = output.dob,
            gender = output.gender,
            birthplace = output.birthplace
        )
    }
}
