/*
 * Converts DocumentCheckListDocumentOutput to and from JSON with Moshi, covering the three
 * constructor fields plus the __type, objectId and className values it sets on the built object.
 * fromJson reads every key into a local and collects all problems in a set instead of failing at
 * the first one. It then either throws once with the joined messages or builds the object. toJson
 * writes all six keys in a fixed order, reusing the two adapters taken from the Moshi instance at
 * construction.
 */
package com.soldania.feature.network.data.model.document.checklist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class DocumentCheckListDocumentOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCheckListDocumentOutput>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: 0 for title up to 5 for className, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "documentType", "mandatory", "__type", "objectId", "className")
    /**
     * This one String adapter is shared by title, documentType and the three metadata keys, for
     * both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "mandatory")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCheckListDocumentOutput)"

    override fun fromJson(reader: JsonReader): DocumentCheckListDocumentOutput {
        // This is a set, so identical messages collapse into one; collecting messages instead of
        // throwing lets a single exception report every bad or missing field.
        var errorMessage = emptySet<String?>()
        var title: String? = null
        var documentType: String? = null
        var mandatory: Boolean? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // These flags mark a field that arrived as an explicit null, so the missing-property check
        // after the loop does not add a second message for it.
        var title_isSet = false
        var documentType_isSet = false
        var mandatory_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val valueTitle = stringAdapter.fromJson(reader)
                    if (valueTitle == null) {
                        // With duplicate keys, a later valid value overwrites an earlier one, but
                        // an explicit null anywhere still records an error for the field.
                        errorMessage += Util.unexpectedNull("title", "title", reader).message
                        title_isSet = true
                    } else {
                        title = valueTitle
                    }
                }
                1 -> {
                    val valueDocumentType = stringAdapter.fromJson(reader)
                    if (valueDocumentType == null) {
                        errorMessage += Util.unexpectedNull("documentType", "documentType", reader).message
                        documentType_isSet = true
                    } else {
                        documentType = valueDocumentType
                    }
                }
                2 -> {
                    val valueMandatory = booleanAdapter.fromJson(reader)
                    if (valueMandatory == null) {
                        errorMessage += Util.unexpectedNull("mandatory", "mandatory", reader).message
                        mandatory_isSet = true
                    } else {
                        mandatory = valueMandatory
                    }
                }
                // The metadata keys are optional: leaving one out keeps the object's existing
                // value, but an explicit null still fails the parse.
                3 -> {
                    val value__type = stringAdapter.fromJson(reader)
                    if (value__type == null) {
                        errorMessage += Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = value__type
                    }
                }
                4 -> {
                    val valueObjectId = stringAdapter.fromJson(reader)
                    if (valueObjectId == null) {
                        errorMessage += Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = valueObjectId
                    }
                }
                5 -> {
                    val valueClassName = stringAdapter.fromJson(reader)
                    if (valueClassName == null) {
                        errorMessage += Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = valueClassName
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their value and ignored, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties are only reported when no explicit null was already reported for them
        if (!title_isSet && title == null) {
            errorMessage += Util.missingProperty("title", "title", reader).message
        }
        if (!documentType_isSet && documentType == null) {
            errorMessage += Util.missingProperty("documentType", "documentType", reader).message
        }
        if (!mandatory_isSet && mandatory == null) {
            errorMessage += Util.missingProperty("mandatory", "mandatory", reader).message
        }
        // Example: input with "title": null and no mandatory key yields two messages, one
        // unexpected-null and one missing-property, joined by a newline into one
        // JsonDataException.
        if (errorMessage.size != 0) {
            throw JsonDataException(errorMessage.joinToString("\n"))
        }

        // These non-null assertions hold because any field still null at this point would have
        // added a message and thrown above.
        return DocumentCheckListDocumentOutput(
            title = title!!,
            documentType = documentType!!,
            mandatory = mandatory!!,
        ).apply {
            // Metadata is applied after construction because it is not part of the constructor;
            // only values that were present in the JSON are assigned.
            if (__type != null) this.type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: DocumentCheckListDocumentOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("documentType")
        stringAdapter.toJson(writer, value.documentType)

        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
