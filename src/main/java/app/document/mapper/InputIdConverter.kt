/*
 * Copies identity fields from the profile input DTO to the domain model one for one, without any
 * injected mappers.
 */
package app.document.mapper

import format.LoggedMapper
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionProfileInputIdOutput

/**
 * Convertisseur : DTO Output ID saisie en modèle domaine.
 */
class InputIdConverter : LoggedMapper<DocumentCollectionProfileInputIdOutput, DocumentCollectionProfileInputId> {

    override fun format(output: DocumentCollectionProfileInputIdOutput): DocumentCollectionProfileInputId {
        // Only the birth date changes name, since the DTO's dob field feeds birthday; every other
        // value is passed through as it is.
        return DocumentCollectionProfileInputId(
            lastname = output.lastname,
            firstname = output.firstname,
            nationality = output.nationality,
            birthday = output.dob,
            gender = output.gender,
            birthPlace = output.birthPlace
        )
    }
}
