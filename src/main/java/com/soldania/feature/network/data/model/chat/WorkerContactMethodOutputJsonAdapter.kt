/*
 * Converts a JSON object to a WorkerContactMethodOutput and back. fromJson matches each key
 * against the options table and reads every value with one String adapter. It collects each null
 * or missing-field message and throws only after the object is closed. With no errors, it builds
 * the object from method and then copies type, objectId and className over when the JSON gave
 * them. toJson writes the four keys in a fixed order.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerContactMethodOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerContactMethodOutput>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order: method is 0 and the three shared keys are 1 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "method",
        "__type", "objectId", "className")

    /**
     * This single String adapter reads and writes all four keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "method")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "DEPRECATION_ERROR")
    override fun fromJson(reader: JsonReader): WorkerContactMethodOutput {
        // Errors are kept in a Set, so a message repeated by a duplicate bad key appears once.
        // Gathering them, instead of throwing at once, lets one exception list every problem.
        var errors = emptySet<String?>()
        reader.beginObject()
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var method: String? = null
        var method_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is skipped together with its value, so extra
                    // JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("method", "method", reader).message
                    } else {
                        method = _v
                    }
                    // The key is marked as seen even when its value was null, so a null method is
                    // reported as an unexpected null rather than as a missing property.
                    method_set = true
                }
                1 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("__type", "__type",
                            reader).message
                    } else {
                        type = _v
                    }
                }
                2 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("objectId",
                            "objectId", reader).message
                    } else {
                        objectId = _v
                    }
                }
                3 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        errors += Util.unexpectedNull("className",
                            "className", reader).message
                    } else {
                        className = _v
                    }
                }
            }
        }
        reader.endObject()
        // method is the only required key; for example, {"__type":"x"} reaches this point and gets
        // a missing-property message.
        if (!method_set)
            errors += Util.missingProperty("method", "method", reader).message

        if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))

        // method cannot be null here, because a null value or an absent key would have added an
        // error and thrown above.
        val _result = WorkerContactMethodOutput(
            method!!
        )
        // The shared fields are assigned after construction and only when present, so an absent
        // one keeps the value the constructor gave it.
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "DEPRECATION_ERROR")
    /**
     * A null value is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: WorkerContactMethodOutput?) {
            if (value == null)
                throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            writer.beginObject()
            writer.name("method")
                stringAdapter.toJson(writer, value.method)
            writer.name("__type")
                stringAdapter.toJson(writer, value.type)
            writer.name("objectId")
                stringAdapter.toJson(writer, value.objectId)
            writer.name("className")
                stringAdapter.toJson(writer, value.className)
            writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(WorkerContactMethodOutput)"
}
