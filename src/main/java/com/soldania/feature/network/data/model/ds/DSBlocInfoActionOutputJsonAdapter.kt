/*
 * Converts a JSON object to DSBlocInfoActionOutput and back. fromJson walks the keys once and
 * keeps each recognised value in a local. It collects every problem into one set of messages
 * instead of failing at the first. Only when that set is empty does it build the object and copy
 * the three inherited fields onto it. type and title are optional and default to empty strings,
 * while link must be present and non-null.
 */
package com.soldania.feature.network.data.model.ds

import com.soldania.feature.network.data.model.LinkActionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel

class DSBlocInfoActionOutputJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DSBlocInfoActionOutput>() {
    /**
     * The position of each name here is the number matched in fromJson's when branches, so
     * reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("type", "title", "link", "__type", "objectId", "className")

    /**
     * One String adapter serves every string key, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "type")

    private val linkActionOutputAdapter: JsonAdapter<LinkActionOutput> =
            moshi.adapter<LinkActionOutput>(LinkActionOutput::class.java, emptySet(), "link")

    override fun toString(): String = "GeneratedJsonAdapter(DSBlocInfoActionOutput)"

    override fun fromJson(reader: JsonReader): DSBlocInfoActionOutput {
        var type: String? = null
        var title: String? = null
        var link: LinkActionOutput? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // This is a set rather than a list, so an identical message added twice is reported once.
        // The set is joined with newlines into the final exception.
        var `_errorMsg`: Set<String?> = emptySet()
        // true when "link" was present but null, so it is not reported as missing as well
        var linkWasNull = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a string key is an error, not a fallback to the
                    // default. For example, {"type": null} fails even though an absent type
                    // becomes an empty string.
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("type", "type", reader).message
                    } else {
                        type = value
                    }
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                }
                2 -> {
                    val value = linkActionOutputAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("link", "link", reader).message
                        linkWasNull = true
                    } else {
                        link = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        __type = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        `_errorMsg` = `_errorMsg` + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // Tracing {"type":"a"}: link never appears, linkWasNull stays false, and a
        // missing-property message is added. With {"link":null}, the null message was already
        // added in branch 2 and this check is skipped, giving one message instead of two.
        if (!linkWasNull && link == null) {
            `_errorMsg` = `_errorMsg` + EventModel.missingProperty("link", "link", reader).message
        }
        if (`_errorMsg`.size == 0) {
            // This point is reached only with no errors, which guarantees link was set, so the
            // non-null assertion on link cannot fail.
            val result = DSBlocInfoActionOutput(
                    type = type ?: "",
                    title = title ?: ""
                    , link = link!!
            )
            // Each inherited field is overwritten only when the JSON carried it, and otherwise
            // keeps the value IziCoreNetworkObject gives it.
            if (__type != null) {
                result.__type = __type
            }
            if (objectId != null) {
                result.objectId = objectId
            }
            if (className != null) {
                result.className = className
            }
            return result
        } else {
            throw JsonDataException(`_errorMsg`.joinToString("\n"))
        }
    }

    override fun toJson(writer: JsonWriter, value: DSBlocInfoActionOutput?) {
        // A null top-level value is rejected, so callers wanting null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written in this fixed order, including the three inherited ones.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("link")
        linkActionOutputAdapter.toJson(writer, value.link)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
