/*
 * Reads and writes WorkerPasswordCheckTokenRequest as a JSON object with the string fields email
 * and token. fromJson tracks each field's value and a flag for explicit null. After the object
 * closes, it combines those into missing-property checks and throws every collected message
 * together. toJson emits email then token.
 */
package com.soldania.feature.network.service.request.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerPasswordCheckTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerPasswordCheckTokenRequest>() {
    /**
     * Positions in this list give the branch numbers: email is 0 and token is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "token")

    /**
     * One string adapter serves both fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): WorkerPasswordCheckTokenRequest {
        var email: String? = null
        var token: String? = null
        // Set when an explicit null was read, so no "missing" error is added as well
        var emailWasNull = false
        var tokenWasNull = false


        reader.beginObject()
        var errors = emptySet<String?>()
        loop@ while (reader.hasNext()) {
            // Keys may come in any order; for example, {"token":"t","email":"e"} hits branch 1,
            // then branch 0.
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        errors += Util.unexpectedNull("email", "email", reader).message
                        emailWasNull = true
                    }
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        errors += Util.unexpectedNull("token", "token", reader).message
                        tokenWasNull = true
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
        // Each field is checked on its own: {"email":null} yields an unexpected-null message for
        // email and a missing-property message for token.
        if (!emailWasNull && email == null) {
            errors += Util.missingProperty("email", "email", reader).message
        }
        if (!tokenWasNull && token == null) {
            errors += Util.missingProperty("token", "token", reader).message
        }
        if (errors.isNotEmpty()) {
            // Messages are joined with newlines, one problem per line.
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            return WorkerPasswordCheckTokenRequest(
                email!!,
                token!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPasswordCheckTokenRequest?) {
        // Null input is rejected; use nullSafe() on this adapter to allow null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPasswordCheckTokenRequest)"
    }
}
