/*
 * Reads and writes SecurityTrainingListPageSectionOutput JSON with Moshi. fromJson decodes
 * sectionTitle and the base-class strings through one String adapter and sectionContent through a
 * list adapter for training entries, and it skips unknown keys. It collects every null or missing
 * message before throwing one JsonDataException. The section is built from title and content, and
 * type, objectId and className are then copied onto it when present. toJson writes the five keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model.secutraining

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class SecurityTrainingListPageSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<SecurityTrainingListPageSectionOutput>() {
    /**
     * selectName returns an index into this list, which numbers the fromJson branches 0 to 4.
     */
    private val options = JsonReader.Options.of(
        "sectionTitle",
        "sectionContent",
        "__type",
        "objectId",
        "className"
    )
    /**
     * Also used for __type, objectId and className; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionTitle")
    private val listOfSectionContentAdapter: JsonAdapter<List<SecurityTrainingListSecurityTrainingOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SecurityTrainingListSecurityTrainingOutput::class.java), emptySet(), "sectionContent")

    override fun fromJson(reader: JsonReader): SecurityTrainingListPageSectionOutput {
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        // Starts as empty text, so an absent sectionTitle key matches the constructor default
        // without needing a mask.
        var sectionTitle: String? = ""
        var sectionContent: List<SecurityTrainingListSecurityTrainingOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var sectionContentFlag = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null title is an error even though the property has a default;
                    // only an absent key yields the empty string.
                    sectionTitle = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
                        null
                    }
                }
                1 -> {
                    sectionContent = listOfSectionContentAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
                        // Marks sectionContent as already reported, so the missing check after the
                        // loop skips it.
                        sectionContentFlag = true
                        null
                    }
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("__type", "__type", reader).message
                        null
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("objectId", "objectId", reader).message
                        null
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("className", "className", reader).message
                        null
                    }
                }
                -1 -> { // Unknown name, skip it.
                    // Both the unknown name and its value are skipped so parsing resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only sectionContent is required. For instance, {"sectionTitle":"A"} produces one
        // missing-property message and then the throw below.
        if (!sectionContentFlag && sectionContent == null) {
            missingProperty = missingProperty + EventModel.missingProperty("sectionContent", "sectionContent", reader).message
        }
        if (missingProperty.size != 0) {
            throw JsonDataException(missingProperty.joinToString("\n"))
        }
        // A null title has already thrown by this point, so the elvis fallback is not reached, and
        // sectionContent!! holds for the same reason.
        return SecurityTrainingListPageSectionOutput(
            sectionTitle = sectionTitle ?: "",
            sectionContent = sectionContent!!
        ).apply {
            // Each base field is replaced only when its key held a string.
            when {
                type != null -> this.type = type
            }
            when {
                objectId != null -> this.objectId = objectId
            }
            when {
                className != null -> this.className = className
            }
        }
    }

    /**
     * A null value throws; wrap the adapter with nullSafe to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SecurityTrainingListPageSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        listOfSectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("AlriDorListPageSectionOutput")
        append(')')
    }
}
