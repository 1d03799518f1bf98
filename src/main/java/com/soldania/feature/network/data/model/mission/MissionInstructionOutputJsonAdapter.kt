/*
 * Converts between JSON objects and MissionInstructionOutput. fromJson reads the five instruction
 * keys plus the __type, objectId and className metadata keys, and skips every other key. An
 * explicit null on a non-nullable string is recorded as a message rather than stopping the read.
 * If any message was recorded it throws one JsonDataException listing them all; otherwise it
 * builds the instance with empty-string fallbacks for absent strings and copies the metadata it
 * read. No key is required. toJson writes all eight keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionInstructionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionInstructionOutput>() {

    /**
     * Indexes 0 to 7 here match the when branches in fromJson, so adding or reordering a name
     * means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "title", "link", "document", "__type", "objectId", "className")

    /**
     * This non-null String adapter is shared by type, status and title and by the three metadata
     * keys; the "type" argument only names the property for reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(), "type")

    /**
     * A separate nullable adapter is used for link: fromJson stores whatever it returns, so a JSON
     * null link is accepted as null rather than recorded as an error.
     */
    private val linkAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, setOf(), "link")

    private val documentAdapter: JsonAdapter<DocumentOutput?> =
            moshi.adapter(DocumentOutput::class.java, setOf(), "document")

    override fun fromJson(reader: JsonReader): MissionInstructionOutput {
        var type: String? = null
        var status: String? = null
        var title: String? = null
        var link: String? = null
        var document: DocumentOutput? = null

        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        // Collects every unexpected-null message. For example, {"type": null, "title": null} ends
        // with two messages and a single exception whose text has them on separate lines.
        var error = setOf<String>()

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, but an error recorded for an earlier
            // null occurrence still stands and the read still fails.
            when (reader.selectName(options)) {
                0 -> {
                    val propertyTOutput = stringAdapter.fromJson(reader)
                    if (propertyTOutput != null) {
                        type = propertyTOutput
                    } else {
                        error += EventModel.unexpectedNull("type", "type", reader).message!!
                    }
                }
                1 -> {
                    val propertyStatus = stringAdapter.fromJson(reader)
                    if (propertyStatus != null) {
                        status = propertyStatus
                    } else {
                        error += EventModel.unexpectedNull("status", "status", reader).message!!
                    }
                }
                2 -> {
                    val propertyTitle = stringAdapter.fromJson(reader)
                    if (propertyTitle != null) {
                        title = propertyTitle
                    } else {
                        error += EventModel.unexpectedNull("title", "title", reader).message!!
                    }
                }
                // link and document are optional: an absent key and an explicit null both leave
                // null, and no error is recorded.
                3 -> link = linkAdapter.fromJson(reader)
                4 -> document = documentAdapter.fromJson(reader)

                5 -> {
                    val propertyAOutput = stringAdapter.fromJson(reader)
                    if (propertyAOutput != null) {
                        __type = propertyAOutput
                    } else {
                        error += EventModel.unexpectedNull("__type", "__type", reader).message!!
                    }
                }
                6 -> {
                    val propertySOutput = stringAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        objectId = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("objectId", "objectId", reader).message!!
                    }
                }
                7 -> {
                    val propertySOutput = stringAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        className = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("className", "className", reader).message!!
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        if (error.isNotEmpty()) {
            throw JsonDataException(error.joinToString(separator = "\n"))
        }

        // Absent fields take the constructor defaults
        return MissionInstructionOutput(
                type = type ?: "",
                status = status ?: "",
                title = title ?: "",
                link = link,
                document = document
        ).apply {
            // Metadata is copied only when it was read, so absent keys leave the values the new
            // object already holds.
            if (__type != null) {
                this.__type = __type
            }
            if (objectId != null) {
                this.objectId = objectId
            }
            if (className != null) {
                this.className = className
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionInstructionOutput?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.name("document")
        documentAdapter.toJson(writer, value.document)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MissionInstructionOutput)"
    }
}
