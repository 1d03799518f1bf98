/*
 * Reads and writes WorkerEmergencyContactPageOutput JSON, handing the nested contact object to the
 * adapter Moshi supplies for WorkerEmergencyContactOutput. fromJson gathers problems in a set and
 * throws them together after the object ends. It then chooses between the explicit-contact and
 * all-default constructors with a bit mask, before copying __type, objectId and className onto the
 * result. No field is required, so an empty object {} parses to an instance with a null contact.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class WorkerEmergencyContactPageOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerEmergencyContactPageOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contact",
        "__type",
        "objectId",
        "className",
    )

    /**
     * Declared nullable, so a JSON null contact is stored as null without an error message; any
     * exception thrown while reading the nested object comes straight out of this call and
     * bypasses errorMessages.
     */
    private val nullableWorkerEmergencyContactOutputAdapter: JsonAdapter<WorkerEmergencyContactOutput?>
            = moshi.adapter(WorkerEmergencyContactOutput::class.java, emptySet(), "contact")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    override fun fromJson(reader: JsonReader): WorkerEmergencyContactPageOutput {
        var errorMessages = setOf<String?>()
        reader.beginObject()
        var contactValue: WorkerEmergencyContactOutput? = null
        var typeValue: String? = null
        var objectIdValue: String? = null
        var classNameValue: String? = null
        // Bit 0 is cleared once "contact" was read; a set bit selects the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->           {
                    contactValue = nullableWorkerEmergencyContactOutputAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared; it is set even when contact was JSON null,
                    // which then passes an explicit null that matches the default.
                    mask0 = -2
                }
                1 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("__type", "__type",
                            reader)
                        errorMessages += exception.message
                    } else {
                        typeValue = value
                    }
                }
                2 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("objectId", "objectId",
                            reader)
                        errorMessages += exception.message
                    } else {
                        objectIdValue = value
                    }
                }
                3 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("className", "className",
                            reader)
                        errorMessages += exception.message
                    } else {
                        classNameValue = value
                    }
                }
            }
        }

        reader.endObject()
        // Thrown only after endObject, so the reader has consumed the whole object; messages are
        // joined one per line.
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }

        // Example: {"contact":null} clears bit 0 and takes the first branch, while {} leaves mask0
        // at -1 and takes the default constructor; both end with a null contact.
        return (if (mask0 == -2) {
            WorkerEmergencyContactPageOutput(contact = contactValue)
        } else {
            WorkerEmergencyContactPageOutput()
        }).apply {
            if (typeValue != null) type = typeValue
            if (objectIdValue != null) objectId = objectIdValue
            if (classNameValue != null) className = classNameValue
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerEmergencyContactPageOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // contact is always written, as null when absent, followed by the three metadata keys
            // in the same order as the options list.
            writer.beginObject()
            writer.name("contact")
            this.nullableWorkerEmergencyContactOutputAdapter.toJson(writer, value.contact)
            writer.name("__type")
            this.stringAdapter.toJson(writer, value.type)
            writer.name("objectId")
            this.stringAdapter.toJson(writer, value.objectId)
            writer.name("className")
            this.stringAdapter.toJson(writer, value.className)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerEmergencyContactPageOutput)"
    }
}
