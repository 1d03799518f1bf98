/*
 * Converts DocumentCheckListPageOutput to and from JSON with Moshi, handing the blocs and sections
 * arrays to list adapters that Moshi resolves from parameterized List types. fromJson gathers
 * values and error messages for every key before deciding anything. It then throws one
 * JsonDataException listing all problems, or builds the page and copies the __type, objectId and
 * className values onto it. toJson writes the five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.document.checklist

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class DocumentCheckListPageOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCheckListPageOutput>() {
    /**
     * The indices returned by selectName follow this order: 0 for blocs, 1 for sections, 2 to 4
     * for the metadata keys, and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("blocs", "sections", "__type", "objectId", "className")
    /**
     * Types.newParameterizedType builds the List<DSBlocInfoOutput> type at runtime, because a
     * class literal cannot carry the element type.
     */
    private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DSBlocInfoOutput::class.java), emptySet(), "blocs")
    private val sectionsAdapter: JsonAdapter<List<DocumentCheckListSectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DocumentCheckListSectionOutput::class.java),
            emptySet(),
            "sections",
        )
    /**
     * This adapter is used for all three metadata keys, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCheckListPageOutput)"

    override fun fromJson(reader: JsonReader): DocumentCheckListPageOutput {
        var errorMessage = emptySet<String?>()
        var blocs: List<DSBlocInfoOutput>? = null
        var sections: List<DocumentCheckListSectionOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // These flags are set only when the key held an explicit null, which keeps the later
        // missing-property check from reporting the same field twice.
        var blocs_isSet = false
        var sections_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted as a valid list; only null or a missing key
                    // counts as an error.
                    val valueBlocs = blocsAdapter.fromJson(reader)
                    if (valueBlocs == null) {
                        errorMessage += Util.unexpectedNull("blocs", "blocs", reader).message
                        blocs_isSet = true
                    } else {
                        blocs = valueBlocs
                    }
                }
                1 -> {
                    val valueSections = sectionsAdapter.fromJson(reader)
                    if (valueSections == null) {
                        errorMessage += Util.unexpectedNull("sections", "sections", reader).message
                        sections_isSet = true
                    } else {
                        sections = valueSections
                    }
                }
                // An explicit null for any metadata key fails the parse, even though leaving the
                // key out is allowed.
                2 -> {
                    val value__type = stringAdapter.fromJson(reader)
                    if (value__type == null) {
                        errorMessage += Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = value__type
                    }
                }
                3 -> {
                    val valueObjectId = stringAdapter.fromJson(reader)
                    if (valueObjectId == null) {
                        errorMessage += Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = valueObjectId
                    }
                }
                4 -> {
                    val valueClassName = stringAdapter.fromJson(reader)
                    if (valueClassName == null) {
                        errorMessage += Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = valueClassName
                    }
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties are only reported when no explicit null was already reported for them
        if (!blocs_isSet && blocs == null) {
            errorMessage += Util.missingProperty("blocs", "blocs", reader).message
        }
        if (!sections_isSet && sections == null) {
            errorMessage += Util.missingProperty("sections", "sections", reader).message
        }
        // Example: {"blocs": []} on its own produces one missing-property message for sections and
        // throws; adding "sections": [] lets parsing succeed with two empty lists.
        if (errorMessage.size != 0) {
            throw JsonDataException(errorMessage.joinToString("\n"))
        }

        // Both assertions are backed by the checks above: reaching this point means both lists
        // were read as non-null.
        return DocumentCheckListPageOutput(
            blocs = blocs!!,
            sections = sections!!,
        ).apply {
            // Metadata keys that were absent leave whatever values the constructed object already
            // holds.
            if (__type != null) this.type = __type
            if (objectId != null) this.objectId = objectId
            if (className != null) this.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: DocumentCheckListPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are always written in this order, metadata included, so a round trip through
        // fromJson keeps __type, objectId and className.
        writer.name("blocs")
        blocsAdapter.toJson(writer, value.blocs)

        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
