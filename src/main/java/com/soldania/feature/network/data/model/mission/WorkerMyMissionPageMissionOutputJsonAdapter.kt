/*
 * Converts between JSON objects and WorkerMyMissionPageMissionOutput. fromJson reads five mission
 * keys and three metadata keys, skips every other key, and records each explicit null on a
 * non-nullable string as a message. After the object ends it requires status, then throws one
 * JsonDataException listing every message, or builds the instance with empty-string fallbacks for
 * other absent strings. toJson writes all eight keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerMyMissionPageMissionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerMyMissionPageMissionOutput>() {

    /**
     * The order of these names gives the indexes 0 to 7 that the when in fromJson switches on, so
     * the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "companyName", "status", "date",
            "compliance", "__type", "objectId", "className")

    /**
     * This one non-null String adapter serves title, companyName, status and date and the three
     * metadata keys; "title" only names the property for reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "title")

    private val complianceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "compliance")

    override fun fromJson(reader: JsonReader): WorkerMyMissionPageMissionOutput {
        var title: String? = null
        var companyName: String? = null
        var status: String? = null
        var date: String? = null
        var compliance: String? = null
        // Set only when status arrived as explicit JSON null, so the missing-property check after
        // the loop does not report the same key twice. {"status": null} yields one unexpected-null
        // message, and a payload without status yields one missing-property message.
        var statusSet = false

        var __type: String? = null
        var objectId: String? = null
        var className: String? = null

        var error = setOf<String>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val propertyTitle = stringAdapter.fromJson(reader)
                    if (propertyTitle != null) {
                        title = propertyTitle
                    } else {
                        error += EventModel.unexpectedNull("title", "title", reader).message!!
                    }
                }
                1 -> {
                    val propertyCompanyName = stringAdapter.fromJson(reader)
                    if (propertyCompanyName != null) {
                        companyName = propertyCompanyName
                    } else {
                        error += EventModel.unexpectedNull("companyName", "companyName", reader).message!!
                    }
                }
                2 -> {
                    val propertyStatus = stringAdapter.fromJson(reader)
                    if (propertyStatus != null) {
                        status = propertyStatus
                    } else {
                        error += EventModel.unexpectedNull("status", "status", reader).message!!
                        statusSet = true
                    }
                }
                3 -> {
                    val propertyDate = stringAdapter.fromJson(reader)
                    if (propertyDate != null) {
                        date = propertyDate
                    } else {
                        error += EventModel.unexpectedNull("date", "date", reader).message!!
                    }
                }
                // compliance uses its own nullable adapter, so a JSON null is stored as null and
                // records no error.
                4 -> compliance = complianceAdapter.fromJson(reader)

                5 -> {
                    val propertyTOutput = stringAdapter.fromJson(reader)
                    if (propertyTOutput != null) {
                        __type = propertyTOutput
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
                    // An unknown key and its value are skipped, leaving the reader at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // status is the only required key: {"title": "A"} fails here with a missing-property
        // message. A missing title, companyName or date instead falls back to an empty string
        // below.
        if (!statusSet && status == null) {
            error += EventModel.missingProperty("status", "status", reader).message!!
        }

        // All recorded messages are thrown together, one per line, so a null date plus a missing
        // status reports both. Because a null status always recorded a message, status is non-null
        // past this check for the assertion in the constructor call.
        if (error.isNotEmpty()) {
            throw JsonDataException(error.joinToString(separator = "\n"))
        }

        // Absent fields take the constructor defaults
        return WorkerMyMissionPageMissionOutput(
                title = title ?: "",
                companyName = companyName ?: "",
                status = status!!,
                date = date ?: "",
                compliance = compliance
        ).apply {
            // Metadata is copied only when it was read, so absent keys keep the object's own
            // values.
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

    override fun toJson(writer: JsonWriter, value: WorkerMyMissionPageMissionOutput?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("companyName")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("compliance")
        complianceAdapter.toJson(writer, value.compliance)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerMyMissionPageMissionOutput)"
    }
}
