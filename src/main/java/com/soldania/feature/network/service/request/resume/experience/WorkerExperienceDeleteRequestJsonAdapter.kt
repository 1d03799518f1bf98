/*
 * Converts WorkerExperienceDeleteRequest to and from a JSON object with one required "ids" array
 * of strings. Reading walks the object's keys once, hands the "ids" value to a nested list adapter
 * and skips any other key. Every problem is gathered in a set first, then all of them are thrown
 * together as one JsonDataException. Writing always emits the single "ids" key through the same
 * nested adapter.
 */
package com.soldania.feature.network.service.request.resume.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class WorkerExperienceDeleteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceDeleteRequest>() {
    /**
     * selectName matches keys against this prebuilt list, so "ids" yields index 0 and any other
     * key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * A parameterized List<String> type is needed, because a raw List class would not tell Moshi
     * how to read the elements.
     */
    private val idsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "ids")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceDeleteRequest"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceDeleteRequest {
        var ids: List<String>? = null
        var errors = emptySet<String?>()
        // Set when "ids" was present but null, so it is not also reported as missing
        var idsInvalid = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = idsAdapter.fromJson(reader)
                    if (value == null) {
                        errors += JsonErrors.unexpectedNull("ids", "ids", reader).message
                        idsInvalid = true
                    } else {
                        ids = value
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} only the missing-property message is added. For {"ids":null} only the
        // unexpected-null message is added, because idsInvalid is set. For {"ids":["a"]} nothing
        // is added.
        if (!idsInvalid && ids == null) errors += JsonErrors.missingProperty("ids", "ids", reader).message

        if(errors.isNotEmpty())
             throw JsonDataException(errors.joinToString("\n"))

        // ids cannot be null here, because every path that leaves it null adds an error and throws
        // above.
        return WorkerExperienceDeleteRequest(
            ids = ids!!
        )
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceDeleteRequest?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
