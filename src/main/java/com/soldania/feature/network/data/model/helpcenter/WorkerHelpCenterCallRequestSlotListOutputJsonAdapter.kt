/*
 * Converts WorkerHelpCenterCallRequestSlotListOutput to and from a JSON object. fromJson reads
 * each name through the options table and hands the slot array to a List adapter that Moshi
 * resolves for the element type. It reads subtitle and the inherited fields with one String
 * adapter, gathering all null and missing-field messages before it throws or builds the object. A
 * missing list becomes an empty list, but subtitle must be present and non-null. toJson writes
 * list, subtitle and the three inherited fields in that order.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.KotlinNullPointerException

class WorkerHelpCenterCallRequestSlotListOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerHelpCenterCallRequestSlotListOutput>() {

    /**
     * Index order here drives the when branches: 0 list, 1 subtitle, 2 __type, 3 objectId, 4
     * className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "subtitle", "__type", "objectId", "className")
    /**
     * Built from a parameterized List type so Moshi resolves a list adapter whose elements go
     * through the slot type's own adapter.
     */
    private val listAdapter: JsonAdapter<List<WorkerHelpCenterCallRequestSlotOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java, WorkerHelpCenterCallRequestSlotOutput::class.java), emptySet(), "list")
    private val subtitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): WorkerHelpCenterCallRequestSlotListOutput? {
        var errors = emptySet<String?>()
        reader.beginObject()
        var list: List<WorkerHelpCenterCallRequestSlotOutput>? = null
        var subtitle: String? = null
        var hasSubtitle = false
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "list": null is an error, whereas leaving the key out is
                    // accepted and becomes an empty list when the object is built.
                    list = listAdapter.fromJson(reader)
                    if (list == null) {
                        errors = errors + JsonErrors.unexpectedNull("list", "list", reader).message
                    }
                }
                1 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                    if (subtitle == null) {
                        errors = errors + JsonErrors.unexpectedNull("subtitle", "subtitle", reader).message
                        // Prevents a second, missing-property message after the loop when subtitle
                        // was present but null.
                        hasSubtitle = true
                    }
                }
                2 -> {
                    // subtitleAdapter is a plain String adapter, so it also reads the inherited
                    // string fields.
                    _type = subtitleAdapter.fromJson(reader)
                    if (_type == null) {
                        errors = errors + JsonErrors.unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = subtitleAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = subtitleAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + JsonErrors.unexpectedNull(
                                "className", "className", reader).message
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
        // Example: {"list": []} reaches here with subtitle null and hasSubtitle false, so a
        // missing-property error is added and the parse fails.
        if ((subtitle == null) and !hasSubtitle) {
            errors = errors + JsonErrors.missingProperty("subtitle", "subtitle", reader).message
        }
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // subtitle!! is reached only when no error was recorded, and a null subtitle always
        // records one. Inherited fields are set only if their keys held a value.
        return WorkerHelpCenterCallRequestSlotListOutput(
                list = list ?: emptyList(),
                subtitle = subtitle!!
        ).also {
            _type?.let { v -> it.__type = v }
            objectId?.let { v -> it.objectId = v }
            className?.let { v -> it.className = v }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerHelpCenterCallRequestSlotListOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("__type")
        subtitleAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        subtitleAdapter.toJson(writer, value.objectId)
        writer.name("className")
        subtitleAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterCallRequestSlotListOutput)"
}
