/*
 * Turns a JSON object into a WorkerUnlinkFromAccountRequest and back, with "email" as its only
 * field. Reading gathers every problem before failing: a null email and a missing email each add a
 * message to a set. If the set is non-empty, reading ends with a JsonDataException. Writing emits
 * a single-field object and rejects a null request.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerUnlinkFromAccountRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerUnlinkFromAccountRequest>() {
    /**
     * selectName returns 0 for "email" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerUnlinkFromAccountRequest"})"

    override fun fromJson(reader: JsonReader): WorkerUnlinkFromAccountRequest {
        var emailNullable: String? = null
        // A Set, so identical messages collapse: an object with "email":null twice reports it
        // once.
        var errorsStack: Set<String?> = emptySet()
        var emailMissing = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    emailNullable = stringAdapter.fromJson(reader)
                    if (emailNullable == null) {
                        errorsStack += Util.unexpectedNull(
                            "email",
                            "email",
                            reader,
                        ).message
                        // Marks that the name was present but null, so the absent-name check below
                        // stays silent.
                        emailMissing = true
                    }
                }

                -1 -> {
                    // The value of an unknown name is skipped too, so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null value was already reported above, so only an absent name is reported here
        if (!emailMissing && emailNullable == null) {
            errorsStack += Util.missingProperty("email", "email", reader).message
        }

        // For example, {"email":null,"email":"a"} still throws here, because the null already
        // recorded an error even though the last value is non-null.
        if (errorsStack.isNotEmpty()) {
            throw JsonDataException(errorsStack.joinToString(separator = "\n"))
        }

        // The `!!` cannot fail: every path that leaves emailNullable null has added an error and
        // thrown above.
        return WorkerUnlinkFromAccountRequest(
            email = emailNullable!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerUnlinkFromAccountRequest?) {
        if (value != null) {
            writer.beginObject()
            writer.name("email")
            stringAdapter.toJson(writer, value.email)
            writer.endObject()
        } else {
            // Only non-null requests can be written; the message names nullSafe() as the way to
            // allow null.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
