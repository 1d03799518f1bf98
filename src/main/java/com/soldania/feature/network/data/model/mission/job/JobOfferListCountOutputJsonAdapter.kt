/*
 * Converts JobOfferListCountOutput to and from JSON with Moshi. fromJson reads keys in any order,
 * requires count, and accepts __type, objectId and className when they are present. It gathers all
 * problems into one JsonDataException, and toJson writes all four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class JobOfferListCountOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferListCountOutput>() {

    /**
     * selectName returns indexes 0 to 3 for these keys, which pick the when branches below; any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "__type", "objectId", "className")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "count",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "__type"
    )

    override fun toString() = "GeneratedJsonAdapter(JobOfferListCountOutput)"

    override fun fromJson(reader: JsonReader): JobOfferListCountOutput {
        var errors = emptySet<String?>()
        // Set when count was read as null, so it is not reported as missing too
        var hasCount = false
        var _count: Int? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With only four names in options, selectName yields -1 to 3, so this when needs no
            // other branch.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Example: {"count":5,"objectId":"a1"} stores 5 here, and the loop then sets
                    // objectId. The result has count 5 and objectId a1, with __type and className
                    // left untouched.
                    val parsed = intAdapter.fromJson(reader)
                    if (parsed == null) {
                        errors = errors + EventModel.unexpectedNull("count", "count", reader).message
                        hasCount = true
                    } else {
                        _count = parsed
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                2 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors =
                            errors + EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        // This is reached only when no count key appeared. For example, {} adds this
        // missing-property message, while {"count":null} has already added an unexpected-null
        // message and skips this one.
        if (!hasCount && _count == null) {
            errors = errors + EventModel.missingProperty("count", "count", reader).message
        }
        // Each message is kept once and joined with newlines, so one exception reports every bad
        // field. Getting past this check means _count holds a value, so the !! below cannot fail.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        val result = JobOfferListCountOutput(
            count = _count!!
        )

        // These fields are not constructor arguments, so they are set on the built object, and
        // only when present.
        if (type != null) {
            result.__type = type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: JobOfferListCountOutput?) {
        // Only non-null values are written; nullable use needs this adapter wrapped with nullSafe.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
