/*
 * Converts WorkerContactReasonListOutput to and from a JSON object with a list field plus __type,
 * objectId and className. Each list element is parsed by the adapter Moshi resolves for
 * WorkerContactReasonOutput, so element errors are thrown from inside that call rather than
 * collected here. Nulls for any of the four names are gathered into one set and reported together
 * after the object closes. A missing list is not an error and becomes an empty list. Writing emits
 * the four names in a fixed order.
 */
package com.soldania.feature.network.data.model.ralrefen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerContactReasonListOutputJsonAdapter(
    moshi: Moshi,
): JsonAdapter<WorkerContactReasonListOutput>() {
    /**
     * The position of each name is the index matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("list",
        "__type",
        "objectId",
        "className")

    /**
     * Built from a parameterized List type, so Moshi combines its collection adapter with the
     * element adapter for WorkerContactReasonOutput.
     */
    private val listOfNullableWorkerContactReasonOutputAdapter:
            JsonAdapter<List<WorkerContactReasonOutput>?> =
            moshi.adapter<List<WorkerContactReasonOutput>?>(Types.newParameterizedType(
            List::class.java, WorkerContactReasonOutput::class.java), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "__type")

    override fun fromJson(reader: JsonReader): WorkerContactReasonListOutput {
        var list: List<WorkerContactReasonOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var error: Set<String?> = setOf()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = listOfNullableWorkerContactReasonOutputAdapter.fromJson(reader)
                    // An explicit "list": null is an error, unlike an absent list, which falls
                    // back to empty below.
                    if (value == null) error = error + Util.unexpectedNull("list", "list", reader).message
                    else list = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) type = value
                    else error = error + Util.unexpectedNull("__type", "__type", reader).message
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) objectId = value
                    else error = error + Util.unexpectedNull("objectId", "objectId", reader).message
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value != null) className = value
                    else error = error + Util.unexpectedNull("className", "className", reader).message
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, including nested arrays or objects, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (error.isNotEmpty()) throw JsonDataException(error.joinToString("\n"))
        // Example: {"__type": "x"} yields an empty list with type set to "x".
        return WorkerContactReasonListOutput(list =  list ?: emptyList()).also {
                // Base fields are assigned only when the JSON supplied them; existing values stay
                // otherwise.
                if (type != null) it.type = type!!
                if (objectId != null) it.objectId = objectId!!
                if (className != null) it.className = className
            }
    }

    override fun toJson(writer: JsonWriter, value: WorkerContactReasonListOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfNullableWorkerContactReasonOutputAdapter.toJson(writer, value.list)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("WorkerContactReasonListOutput").append(')')
    }
}
