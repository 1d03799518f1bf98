/*
 * Reads and writes the mission detail header as a JSON object through Moshi, using one String
 * adapter for all seven keys. fromJson walks the object once and stores each known key in a local
 * variable. It skips unknown keys and gathers every null or missing-value problem into an error
 * set rather than stopping at the first one. Once the object is closed, it throws a single
 * JsonDataException that joins those messages, so the non-null assertions during construction only
 * ever see checked values. A bitmask records which of title and subtitle appeared and so picks
 * which constructor defaults apply; __type, objectId and className are set on the built object
 * afterwards.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionDetailHeaderOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailHeaderOutput>() {

    /**
     * selectName returns the index of the matched key in this list, so the when branches below
     * depend on this order; the JSON key "type" goes to missionType and "__type" goes to type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "status", "type", "__type", "objectId", "className")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): MissionDetailHeaderOutput {
        var title: String? = null
        var subtitle: String? = null
        var status: String? = null
        var missionType: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var errors = emptySet<String?>()

        reader.beginObject()
        // All bits start set; meeting the title key clears bit 0 and meeting subtitle clears bit
        // 1, whether or not the value was null.
        var mask0 = -1
        // These flags are set only when an explicit null was already reported, so the
        // missing-property check after the loop adds no second message for that key.
        var status_set = false
        var missionType_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    } else {
                        title = value
                    }
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("subtitle", "subtitle", reader).message
                    } else {
                        subtitle = value
                    }
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("status", "status", reader).message
                        status_set = true
                    } else {
                        status = value
                    }
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("type", "type", reader).message
                        missionType_set = true
                    } else {
                        missionType = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                6 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errors = errors + Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both halves of an unrecognised entry are dropped so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status and type have no default; for example, a body with title and type but no status
        // gets one missing-property error and the method throws.
        if ((status_set xor true) && status == null) {
            errors = errors + Util.missingProperty("status", "status", reader).message
        }
        if ((missionType_set xor true) && missionType == null) {
            errors = errors + Util.missingProperty("type", "type", reader).message
        }

        // Throwing here, before construction, is what keeps the !! assertions below from failing.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // Cleared bits of mask0 mark the constructor arguments that were read; the others take their defaults
        return when (mask0) {
            // Example: title present and subtitle absent leaves mask0 = -1 and 0x01.inv() =
            // 0x01.inv(), which selects the title branch so subtitle takes its default; with both
            // present, mask0 is 0x03.inv() and all four arguments are passed.
            0x03.inv() -> MissionDetailHeaderOutput(title!!, subtitle!!, status!!, missionType!!)
            0x01.inv() -> MissionDetailHeaderOutput(title = title!!, status = status!!, type = missionType!!)
            0x02.inv() -> MissionDetailHeaderOutput(subtitle = subtitle!!, status = status!!, type = missionType!!)
            else -> MissionDetailHeaderOutput(status = status!!, type = missionType!!)
        }.also {
            // These are set after construction and only when their key carried a value, so an
            // absent key leaves the object's own value unchanged.
            if (type != null) it.__type = type
            if (objectId != null) it.objectId = objectId
            if (className != null) it.className = className
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionDetailHeaderOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written every time in a fixed order, with the type property under
        // "type" and __type under "__type", the same keys fromJson reads them from.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value?.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value?.subtitle)
        writer.name("status")
        stringAdapter.toJson(writer, value?.status)
        writer.name("type")
        stringAdapter.toJson(writer, value?.type)
        writer.name("__type")
        stringAdapter.toJson(writer, value?.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value?.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value?.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionDetailHeaderOutput)"
}
