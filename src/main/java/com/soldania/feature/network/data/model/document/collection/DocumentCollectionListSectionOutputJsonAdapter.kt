/*
 * Reads and writes DocumentCollectionListSectionOutput JSON, where sectionContent is required and
 * sectionTitle may be left out. fromJson reads the keys and collects null and missing problems
 * into one set, which it throws after endObject. It then picks the constructor call that matches
 * whether a title was present, so an absent title takes the class default, and afterwards it
 * assigns __type, objectId and className.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class DocumentCollectionListSectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentCollectionListSectionOutput>() {

    /**
     * selectName positions: 0 for sectionTitle, 1 for sectionContent, and 2 to 4 for the inherited
     * keys, matching the when branches.
     */
    private val options = JsonReader.Options.of(
        "sectionTitle",
        "sectionContent",
        "__type",
        "objectId",
        "className",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sectionTitle")
    /**
     * A List of DocumentCollectionListDocumentOutput, so each element is read by that class's
     * adapter.
     */
    private val sectionContentAdapter =
        moshi.adapter<List<DocumentCollectionListDocumentOutput>>(
            Types.newParameterizedType(
                List::class.java,
                DocumentCollectionListDocumentOutput::class.java,
            ),
            emptySet(),
            "sectionContent",
        )

    override fun fromJson(reader: JsonReader): DocumentCollectionListSectionOutput {
        var sectionTitle: String? = null
        var sectionContent: List<DocumentCollectionListDocumentOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null

        // sectionTitleSet means the key appeared at all; sectionContentSet means the key appeared
        // with an explicit null.
        var sectionTitleSet = false
        var sectionContentSet = false
        var errors: Set<String?> = emptySet()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sectionTitle = stringAdapter.fromJson(reader)
                    if (sectionTitle == null) {
                        errors += Util.unexpectedNull(
                            "sectionTitle",
                            "sectionTitle",
                            reader,
                        ).message
                    }
                    // Set even when the value was null; that case already added an error, so it
                    // never reaches construction.
                    sectionTitleSet = true
                }

                1 -> {
                    sectionContent = sectionContentAdapter.fromJson(reader)
                    if (sectionContent == null) {
                        errors += Util.unexpectedNull(
                            "sectionContent",
                            "sectionContent",
                            reader,
                        ).message
                        // Marking the null key as seen stops the missing-property check below from
                        // adding a second message for it.
                        sectionContentSet = true
                    }
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors += Util.unexpectedNull("__type", "__type", reader).message
                    }
                }

                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors += Util.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors += Util.unexpectedNull("className", "className", reader).message
                    }
                }

            }
        }
        reader.endObject()

        // sectionTitle has no missing check because its constructor default covers absence; only
        // sectionContent is required.
        if (!sectionContentSet && sectionContent == null) {
            errors += Util.missingProperty(
                "sectionContent",
                "sectionContent",
                reader,
            ).message
        }

        // For example, {"sectionTitle":null} yields two lines: an unexpected null for sectionTitle
        // and a missing sectionContent.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Without a sectionTitle in the JSON the constructor default applies
        val result = if (sectionTitleSet) {
            DocumentCollectionListSectionOutput(
                sectionTitle = requireNotNull(sectionTitle),
                sectionContent = requireNotNull(sectionContent),
            )
        } else {
            DocumentCollectionListSectionOutput(
                sectionContent = requireNotNull(sectionContent),
            )
        }

        // A JSON null for these keys already threw, so only absent keys leave the properties as
        // the constructor set them.
        type?.let { result.type = it }
        objectId?.let { result.objectId = it }
        className?.let { result.className = it }

        return result
    }

    override fun toJson(writer: JsonWriter, value: DocumentCollectionListSectionOutput?) {
        // A null section is refused; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The title is always written, so a defaulted empty title appears in the output as an
        // empty string rather than being left out.
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)

        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)

        writer.name("__type")
        stringAdapter.toJson(writer, value.type)

        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentCollectionListSectionOutput)"

}
