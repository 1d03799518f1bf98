/*
 * Converts WorkerPasswordRequestResetRequest to and from JSON holding a single string email.
 * fromJson loops over names, reads email through the string adapter and skips unknown keys. It
 * defers all errors until endObject and then throws them as one JsonDataException. toJson writes
 * only email.
 */
package com.soldania.feature.network.service.request.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerPasswordRequestResetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerPasswordRequestResetRequest>() {
    /**
     * Index 0 of these options corresponds to email in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): WorkerPasswordRequestResetRequest {
        var email: String? = null
        // Set when an explicit null was read, so no "missing" error is added as well
        var emailWasNull = false


        reader.beginObject()
        // The set keeps each distinct message once, in insertion order for joining.
        var errors = emptySet<String?>()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        errors += Util.unexpectedNull("email", "email", reader).message
                        emailWasNull = true
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An extra field such as {"email":"a@b","lang":"en"} is skipped, and only
                    // email is used.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {}, this adds the missing-property message; for {"email":null}, the null message
        // already stands alone.
        if (!emailWasNull && email == null) {
            errors += Util.missingProperty("email", "email", reader).message
        }
        // Reaching the else means email was read as non-null, so the !! below holds.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            return WorkerPasswordRequestResetRequest(
                email!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPasswordRequestResetRequest?) {
        // Encoding a null request throws; callers wanting null output wrap with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPasswordRequestResetRequest)"
    }
}
