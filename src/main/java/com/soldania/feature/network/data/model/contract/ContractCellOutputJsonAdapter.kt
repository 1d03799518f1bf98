/*
 * Converts ContractCellOutput to and from JSON with Moshi. It requires status, title and subtitle,
 * and accepts an optional action, tag and badge plus the inherited __type, objectId and className.
 * fromJson reads keys by index, delegates each value to an adapter taken from Moshi at
 * construction, and collects every null or absent required value before throwing a single
 * JsonDataException. The nested action is parsed through whatever adapter Moshi returns for
 * ContractCellActionOutput. toJson writes all nine keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contract

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter used to deserialize and serialize [ContractCellOutput].
 */
class ContractCellOutputJsonAdapter(moshi: Moshi) : JsonAdapter<ContractCellOutput>() {

    /**
     * The positions here must match the when branches; for example, "action" is index 3 and
     * "className" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "title", "subtitle", "action", "tag", "badge",
        "__type", "objectId", "className"
    )

    /**
     * This one adapter serves status, title, subtitle and the three inherited string keys, so each
     * of those branches checks for null after reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * This adapter comes from Moshi, so the nested action goes through whichever adapter Moshi
     * resolves for that class.
     */
    private val nullableActionAdapter: JsonAdapter<ContractCellActionOutput?> =
        moshi.adapter(ContractCellActionOutput::class.java, emptySet(), "action")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tag")
    /**
     * The boxed Integer type lets a JSON null badge read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "badge")

    override fun toString(): String = "GeneratedJsonAdapter(ContractCellOutput)"

    override fun fromJson(reader: JsonReader): ContractCellOutput {
        // The set gathers one message per problem, so a single exception can list them all.
        var missingProperties: Set<String?> = emptySet()
        var status: String? = null
        // Each Null flag marks a required key that was present but null. This prevents a second
        // missing-property message for the same key.
        var statusNull = false
        var title: String? = null
        var titleNull = false
        var subtitle: String? = null
        var subtitleNull = false
        var action: ContractCellActionOutput? = null
        var tag: String? = null
        var badge: Int? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null status is recorded rather than thrown immediately, so later keys are
                    // still read and checked.
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("status", "status", reader).message
                        statusNull = true
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("title", "title", reader).message
                        titleNull = true
                    }
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("subtitle", "subtitle", reader).message
                        subtitleNull = true
                    }
                }
                3 -> action = nullableActionAdapter.fromJson(reader)
                4 -> tag = nullableStringAdapter.fromJson(reader)
                5 -> badge = nullableIntAdapter.fromJson(reader)
                // The inherited keys are optional, but if present they must not be null.
                6 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                7 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                8 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        missingProperties =
                            missingProperties + EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the JSON are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch required keys that never appeared. For example,
        // {"title":"a","subtitle":"b"} adds one missing message for status.
        if (!statusNull && status == null) {
            missingProperties += EventModel.missingProperty("status", "status", reader).message
        }
        if (!titleNull && title == null) {
            missingProperties += EventModel.missingProperty("title", "title", reader).message
        }
        if (!subtitleNull && subtitle == null) {
            missingProperties += EventModel.missingProperty("subtitle", "subtitle", reader).message
        }
        // For example, a null title together with an absent subtitle gives a two-line message.
        if (missingProperties.isNotEmpty()) {
            throw JsonDataException(missingProperties.joinToString("\n"))
        }

        // The !! operators cannot fail here, because any null required value has already caused
        // the throw above.
        return ContractCellOutput(
            status!!,
            title!!,
            subtitle!!,
            action,
            tag,
            badge
        ).apply {
            // Inherited properties are overwritten only when the JSON supplied them.
            _type?.let { this.__type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: ContractCellOutput?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("badge")
        nullableIntAdapter.toJson(writer, value.badge)
        // The inherited keys are written last, through the same string adapter as the required
        // fields.
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)

        writer.endObject()
    }
}
