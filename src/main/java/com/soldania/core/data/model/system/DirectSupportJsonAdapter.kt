/*
 * Converts DirectSupport to and from a JSON object with the required string keys phone and email.
 * fromJson reads the keys in any order and collects every problem as a message. It then throws
 * them all together in one JsonDataException. toJson writes phone, then email.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class `DirectSupportJsonAdapter`(moshi: Moshi) : JsonAdapter<`DirectSupport`>() {
    /**
     * selectName returns the matched index, so 0 runs the phone branch and 1 the email branch;
     * reordering these strings changes which field gets each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "phone", "email"
    )
    /**
     * One string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = "GeneratedJsonAdapter(${"DirectSupport"})"

    override fun fromJson(reader: JsonReader): `DirectSupport` {
        var phone: String? = null
        var phoneIsSet = false
        var email: String? = null
        var emailIsSet = false

        reader.beginObject()
        // This is a set, so an identical message added twice appears once.
        var errors = setOf<String?>()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = stringAdapter.fromJson(reader)
                    // A null value records an error and marks the field as set, so the check after
                    // the loop adds no second message for it. A repeated key overwrites any
                    // earlier value.
                    if (_value == null) {
                        errors += EventModel.missingProperty("phone", "phone", reader).message
                        phoneIsSet = true
                    } else {
                        phone = _value
                    }
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        errors += EventModel.missingProperty("email", "email", reader).message
                        emailIsSet = true
                    } else {
                        email = _value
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

        // Only a key that never appeared in the object reaches this branch.
        if (!phoneIsSet && phone == null) {
            errors += EventModel.unexpectedNull("phone", "phone", reader).message
        }
        if (!emailIsSet && email == null) {
            errors += EventModel.unexpectedNull("email", "email", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // The non-null assertions cannot fail here: each null path above added an error, so
        // reaching this point means both values were read.
        return `DirectSupport`(
                phone = phone!!,
                email = email!!
        )
    }

    override fun toJson(writer: JsonWriter, value: `DirectSupport`?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
