/*
 * Converts between JSON objects and WorkerEmergencyContactOutput by streaming through a JsonReader
 * and a JsonWriter. fromJson matches each key against a fixed option list and reads every value
 * with one shared String adapter. It collects every null or missing-field problem before throwing
 * a single JsonDataException, so a caller sees all faults of one object at once. Only when no
 * problem was recorded does it build the object from the three constructor fields, and then copy
 * __type, objectId and className onto it. toJson writes all six keys in a fixed order and rejects
 * a null object.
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

class WorkerEmergencyContactOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerEmergencyContactOutput>() {
    /**
     * Key order fixes the indexes that selectName returns and that the when branches in fromJson
     * match, so inserting a key here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstname",
        "lastname",
        "phone",
        "__type",
        "objectId",
        "className",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstname")

    override fun fromJson(reader: JsonReader): WorkerEmergencyContactOutput {
        // A Set, so identical messages from repeated keys are reported once; messages accumulate
        // here instead of aborting at the first problem.
        var errorMessages = setOf<String?>()
        reader.beginObject()
        var firstnameValue: String? = null
        var lastnameValue: String? = null
        var phoneValue: String? = null
        var typeValue: String? = null
        var objectIdValue: String? = null
        var classNameValue: String? = null

        // Set when the property was present but null, so it is not also reported as missing
        var firstname_set = false
        var lastname_set = false
        var phone_set = false

        // Keys may come in any order, and a key repeated in the input overwrites the earlier
        // value; unknown keys (index -1) are skipped together with their value so the reader stays
        // aligned on the next name.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("firstname", "firstname",
                            reader)
                        errorMessages += exception.message
                        firstname_set = true
                    } else {
                        firstnameValue = value
                    }
                }
                1 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("lastname", "lastname",
                            reader)
                        errorMessages += exception.message
                        lastname_set = true
                    } else {
                        lastnameValue = value
                    }
                }
                2 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("phone", "phone",
                            reader)
                        errorMessages += exception.message
                        phone_set = true
                    } else {
                        phoneValue = value
                    }
                }
                // These three keys are optional: leaving them out is fine and only an explicit
                // null adds an error, so they need no _set flag because no missing check follows
                // for them.
                3 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("__type", "__type",
                            reader)
                        errorMessages += exception.message
                    } else {
                        typeValue = value
                    }
                }
                4 ->           {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception = EventModel.unexpectedNull("objectId", "objectId",
                            reader)
                        errorMessages += exception.message
                    } else {
                        objectIdValue = value
                    }
                }
                5 ->           {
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
        // Checked after endObject, because absence is known only once the whole object was read.
        // Example: {"firstname":null,"phone":"1"} yields an unexpected-null message for firstname,
        // whose flag suppresses the missing check here, plus a missing-property message for
        // lastname, and the two are joined with a newline into one exception.
        if (firstname_set.not() && firstnameValue == null) {
            val exception = EventModel.missingProperty("firstname", "firstname",
                reader)
            errorMessages += exception.message
        }
        if (lastname_set.not() && lastnameValue == null) {
            val exception = EventModel.missingProperty("lastname", "lastname",
                reader)
            errorMessages += exception.message
        }
        if (phone_set.not() && phoneValue == null) {
            val exception = EventModel.missingProperty("phone", "phone",
                reader)
            errorMessages += exception.message
        }
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }

        // The !! cannot fail here: each of the three values is null only if an unexpected-null or
        // missing-property message was added, and any message throws above. The optional fields
        // are assigned after construction and only when read, so otherwise the object keeps its
        // own values for them.
        return WorkerEmergencyContactOutput(firstname = firstnameValue!!,lastname = lastnameValue!!,phone = phoneValue!!).apply {
            if (typeValue != null) type = typeValue
            if (objectIdValue != null) objectId = objectIdValue
            if (classNameValue != null) className = classNameValue
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerEmergencyContactOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All six keys are written in this fixed order, the optional ones included, using the
            // same names that fromJson matches.
            writer.beginObject()
            writer.name("firstname")
            this.stringAdapter.toJson(writer, value.firstname)
            writer.name("lastname")
            this.stringAdapter.toJson(writer, value.lastname)
            writer.name("phone")
            this.stringAdapter.toJson(writer, value.phone)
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
        return "GeneratedJsonAdapter(WorkerEmergencyContactOutput)"
    }
}
