/*
 * Converts between JSON objects and MissionHomeSectionOutput, reading only the four keys in
 * options and skipping any other key along with its value. fromJson walks the object once and
 * keeps each recognised value in a local variable. It does not stop at the first problem: each one
 * becomes a message in an error set. After the object ends it adds a missing-property message for
 * sectionContent if needed, throws one JsonDataException holding every message, or else builds the
 * object and copies in the metadata strings it read. toJson writes the same four keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.mission

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MissionHomeSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionHomeSectionOutput>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson, where 0 is sectionContent and 3 is className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionContent", "__type", "objectId", "className")

    private val sectionContentAdapter: JsonAdapter<List<MissionHomeOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MissionHomeOutput::class.java),
                setOf(), "sectionContent")

    /**
     * The third argument only names the property Moshi reports on, so this one String adapter is
     * reused for objectId and className as well as __type.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "__type")

    override fun fromJson(reader: JsonReader): MissionHomeSectionOutput {
        var sectionContent: List<MissionHomeOutput>? = null
        var __type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Set only when sectionContent arrived as explicit JSON null, so the missing-property
        // check after the loop adds no second message for a key that was present.
        // {"sectionContent": null} gives one unexpected-null message, and {} gives one
        // missing-property message.
        var sectionContentSet = false
        // Messages are gathered in a Set, so an identical message is kept once; all of them are
        // joined with newlines when thrown.
        var error = setOf<String>()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val propertySOutput = sectionContentAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        sectionContent = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message!!
                        sectionContentSet = true
                    }
                }
                1 -> {
                    val propertySOutput = typeAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        __type = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("__type", "__type", reader).message!!
                    }
                }
                2 -> {
                    val propertySOutput = typeAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        objectId = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("objectId", "objectId", reader).message!!
                    }
                }
                3 -> {
                    val propertySOutput = typeAdapter.fromJson(reader)
                    if (propertySOutput != null) {
                        className = propertySOutput
                    } else {
                        error += EventModel.unexpectedNull("className", "className", reader).message!!
                    }
                }
                -1 -> {
                    // An unknown key is dropped whole: skipName and then skipValue leave the
                    // reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (!sectionContentSet && sectionContent == null) {
            error += EventModel.missingProperty("sectionContent", "sectionContent", reader).message!!
        }

        if (error.isNotEmpty()) {
            throw JsonDataException(error.joinToString(separator = "\n"))
        }

        // Every path that leaves sectionContent null has added an error, so reaching this point
        // means the non-null assertion holds. Metadata is assigned only when it was read, leaving
        // the object's own values for absent keys.
        return MissionHomeSectionOutput(
                sectionContent = sectionContent!!
        ).apply {
            if (__type != null) {
                this.__type = __type
            }
            if (objectId != null) {
                this.objectId = objectId
            }
            if (className != null) {
                this.className = className
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionHomeSectionOutput?) {
        // A null value throws instead of being written as JSON null; the message points callers to
        // nullSafe for nullable output.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        typeAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        typeAdapter.toJson(writer, value.objectId)
        writer.name("className")
        typeAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MissionHomeSectionOutput)"
    }
}
