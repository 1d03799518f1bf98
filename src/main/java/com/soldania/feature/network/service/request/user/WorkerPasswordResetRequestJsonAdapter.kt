/*
 * Turns WorkerPasswordResetRequest into a JSON object of the strings email, token and password,
 * and parses it back. fromJson keeps a value and an explicit-null flag per field while scanning
 * names in any order. After the object closes, it adds missing-property messages only for fields
 * never seen. It throws all messages in one JsonDataException, or builds the request when there
 * are none. toJson writes the three fields in declaration order.
 */
package com.soldania.feature.network.service.request.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerPasswordResetRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerPasswordResetRequest>() {
    /**
     * The order here gives branch numbers 0, 1 and 2 for email, token and password; adding or
     * reordering names must keep the when branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "token", "password")

    /**
     * This single String adapter is reused for token and password too, since all three are plain
     * unannotated strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): WorkerPasswordResetRequest {
        var email: String? = null
        var token: String? = null
        var password: String? = null
        // Set when an explicit null was read, so no "missing" error is added as well
        var emailWasNull = false
        var tokenWasNull = false
        var passwordWasNull = false


        reader.beginObject()
        // Errors are collected for all fields rather than thrown at the first one, so one response
        // can name every bad field.
        var errors = emptySet<String?>()
        loop@ while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, but any null message already recorded
            // remains.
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

                2 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        errors += Util.unexpectedNull("password", "password", reader).message
                        passwordWasNull = true
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, however nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: {"email":null,"token":"t"} gives an unexpected-null message for email here
        // and a missing-property message for password below, joined into a two-line error.
        if (!emailWasNull && email == null) {
            errors += Util.missingProperty("email", "email", reader).message
        }
        if (!tokenWasNull && token == null) {
            errors += Util.missingProperty("token", "token", reader).message
        }
        if (!passwordWasNull && password == null) {
            errors += Util.missingProperty("password", "password", reader).message
        }
        // With no messages, each field was seen with a non-null value, so the !! conversions below
        // succeed.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        } else {
            return WorkerPasswordResetRequest(
                email!!,
                token!!,
                password!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerPasswordResetRequest?) {
        // A null request cannot be written; nullSafe() is the route for nullable values.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WorkerPasswordResetRequest)"
    }
}
