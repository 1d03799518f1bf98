/*
 * Converts DocumentCheckListSectionOutput to and from JSON with Moshi, covering sectionTitle,
 * sectionContent and the metadata keys __type, objectId and className. fromJson walks the object
 * once and keeps each known key in a nullable local, with an isSet flag for the two constructor
 * fields. It then checks the required key, throws one JsonDataException listing all collected
 * problems, and only builds the object if there were none. The metadata values are assigned to the
 * result after construction. toJson writes the same five names in a fixed order, using the
 * adapters taken from the Moshi instance when this adapter is created.
 */
package com.soldania.feature.network.data.model.document.checklist

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class DocumentCheckListSectionOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentCheckListSectionOutput>() {

    /**
     * Each name's position in this list is the index selectName returns in fromJson, so reordering
     * names here means renumbering the when branches; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTitle",
        "sectionContent",
        "__type",
        "objectId",
        "className"
    )

    /**
     * One String adapter serves all four string keys; the trailing name is only used by Moshi in
     * its diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sectionTitle"
    )

    /**
     * Reads and writes the section's document list, handing each element to Moshi's adapter for
     * DocumentCheckListDocumentOutput.
     */
    private val listAdapter: JsonAdapter<List<DocumentCheckListDocumentOutput>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DocumentCheckListDocumentOutput::class.java
        ),
        emptySet(),
        "sectionContent"
    )

    override fun fromJson(reader: JsonReader): DocumentCheckListSectionOutput? {
        // Problems are gathered instead of thrown at once, so a payload with several bad keys
        // reports them all; as a set, identical messages appear only once.
        val errors = mutableSetOf<String?>()
        reader.beginObject()

        var `value$sectionTitle`: String? = null
        var `value$sectionContent`: List<DocumentCheckListDocumentOutput>? = null
        var `value$__type`: String? = null
        var `value$objectId`: String? = null
        var `value$className`: String? = null
        // The isSet flags tell a key that was present apart from one that was absent; only the two
        // constructor fields need that distinction.
        var `sectionTitle$isSet`: Boolean = false
        var `sectionContent$isSet`: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _sectionTitle = stringAdapter.fromJson(reader)
                    if (_sectionTitle == null) {
                        errors.add(JsonErrors.unexpectedNull("sectionTitle", "sectionTitle", reader).message)
                    } else {
                        `value$sectionTitle` = _sectionTitle
                    }
                    // The flag is set even for a null title, because the recorded error makes the
                    // method throw before the flag is used to pick a constructor.
                    `sectionTitle$isSet` = true
                }

                1 -> {
                    val _sectionContent = listAdapter.fromJson(reader)
                    if (_sectionContent == null) {
                        errors.add(
                            JsonErrors.unexpectedNull(
                                "sectionContent",
                                "sectionContent",
                                reader
                            ).message
                        )
                        // Marking sectionContent as set after a null keeps the later
                        // missing-property check from adding a second message for the same key, so
                        // {"sectionContent":null} yields only the unexpected-null error.
                        `sectionContent$isSet` = true
                    } else {
                        `value$sectionContent` = _sectionContent
                    }
                }

                2 -> {
                    val _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        errors.add(JsonErrors.unexpectedNull("__type", "__type", reader).message)
                    } else {
                        `value$__type` = _type
                    }
                }

                3 -> {
                    val _objectId = stringAdapter.fromJson(reader)
                    if (_objectId == null) {
                        errors.add(JsonErrors.unexpectedNull("objectId", "objectId", reader).message)
                    } else {
                        `value$objectId` = _objectId
                    }
                }

                4 -> {
                    val _className = stringAdapter.fromJson(reader)
                    if (_className == null) {
                        errors.add(JsonErrors.unexpectedNull("className", "className", reader).message)
                    } else {
                        `value$className` = _className
                    }
                }
            }
        }
        reader.endObject()

        // Only a key that never appeared reaches this branch; for example, {"sectionTitle":"A"}
        // records a missing sectionContent, and the method throws.
        if (`value$sectionContent` == null && !`sectionContent$isSet`) {
            errors.add(
                JsonErrors.missingProperty(
                    "sectionContent",
                    "sectionContent",
                    reader
                ).message
            )
        }

        // Messages are joined with newlines into one exception, so no object is built from partial
        // data.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Without a sectionTitle in the JSON the constructor's default is used
        val result = if (`sectionTitle$isSet`) {
            // The !! casts hold because any null or missing required value has already caused the
            // throw above.
            DocumentCheckListSectionOutput(
                sectionTitle = `value$sectionTitle`!!,
                sectionContent = `value$sectionContent`!!
            )
        } else {
            DocumentCheckListSectionOutput(
                sectionContent = `value$sectionContent`!!
            )
        }
        // Metadata is applied after construction and only when its key was read, so an absent key
        // leaves the value the new object starts with; for example,
        // {"sectionContent":[],"objectId":"a"} sets only objectId.
        if (`value$__type` != null) {
            result.type = `value$__type`
        }
        if (`value$objectId` != null) {
            result.objectId = `value$objectId`
        }
        if (`value$className` != null) {
            result.className = `value$className`
        }
        return result
    }

    /**
     * Writes the keys in options order; a null value throws rather than emitting JSON null, and
     * the message points callers to nullSafe() for nullable use.
     */
    override fun toJson(
        writer: JsonWriter,
        value: DocumentCheckListSectionOutput?
    ) {
        if (value == null) {
            throw KotlinNullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        listAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DocumentCheckListSectionOutput)"
    }
}
