/*
 * Reads and writes SecurityTrainingListPageOutput JSON with Moshi. fromJson decodes sections
 * through a list adapter and the three base-class strings through one String adapter, and it skips
 * unknown keys. It collects null and missing-field messages so that a single JsonDataException
 * reports them all. The page is built from sections alone, and type, objectId and className are
 * then copied onto it when present. toJson writes the same four keys in a fixed order.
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

class SecurityTrainingListPageOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<SecurityTrainingListPageOutput>() {
    /**
     * The index order here fixes the branch numbers 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "sections",
        "__type",
        "objectId",
        "className"
    )
    /**
     * Built for List<SecurityTrainingListPageSectionOutput> via Types.newParameterizedType, so
     * each element is decoded by the adapter Moshi resolves for the section class.
     */
    private val listOfSectionAdapter: JsonAdapter<List<SecurityTrainingListPageSectionOutput>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SecurityTrainingListPageSectionOutput::class.java
            ),
            emptySet(),
            "sections"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    override fun fromJson(reader: JsonReader): SecurityTrainingListPageOutput {
        // Gathers messages across the whole object; because it is a set, identical messages
        // collapse into one.
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        var sections: List<SecurityTrainingListPageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set when sections was present but null, so the check after the loop does not also report
        // it as missing.
        var sectionsFlag = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here queues an error and leaves sections null; the throw waits
                    // until after endObject.
                    sections = listOfSectionAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull(
                            "sections",
                            "sections",
                            reader
                        ).message
                        sectionsFlag = true
                        null
                    }
                }

                1 -> {
                    // The base-class keys may be absent, but an explicit null is still an error.
                    type = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull(
                            "__type",
                            "__type",
                            reader
                        ).message
                        null
                    }
                }

                2 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull(
                            "objectId",
                            "objectId",
                            reader
                        ).message
                        null
                    }
                }

                3 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull(
                            "className",
                            "className",
                            reader
                        ).message
                        null
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing is reported only when the key never appeared. For example, {} yields one
        // missing-property message, while {"sections":null} yields only the unexpected-null
        // message.
        if (!sectionsFlag && sections == null) {
            missingProperty = missingProperty + EventModel.missingProperty("sections", "sections", reader).message
        }
        if (missingProperty.size != 0) {
            throw JsonDataException(missingProperty.joinToString("\n"))
        }
        // sections!! cannot fail here, since every path that leaves sections null has already
        // added a message and thrown.
        return SecurityTrainingListPageOutput(
            sections = sections!!
        ).apply {
            // An absent key leaves the base value as constructed. On the right-hand side, the
            // local variables take precedence over the receiver's members of the same name.
            when {
                type != null -> {
                    this.type = type
                }
            }
            when {
                objectId != null -> {
                    this.objectId = objectId
                }
            }
            when {
                className != null -> {
                    this.className = className
                }
            }
        }
    }

    /**
     * A null value throws here; it does not produce JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SecurityTrainingListPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        listOfSectionAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("AlriDorListPageOutput")
        append(')')
    }
}
