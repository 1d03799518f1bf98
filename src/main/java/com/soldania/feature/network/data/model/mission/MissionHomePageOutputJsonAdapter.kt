/*
 * Converts between JSON objects and MissionHomePageOutput for Moshi, typed against the
 * IziCoreNetworkObject base class. Reading walks the object's keys once and hands the section list
 * and info block to adapters Moshi resolves for those types. It gathers every null or missing
 * required value into a set of messages thrown together as one JsonDataException. Only sections is
 * required; blocInfo may be absent or null, and the three metadata strings are optional but
 * rejected when explicitly null.
 */
package com.soldania.feature.network.data.model.mission

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class MissionHomePageOutputJsonAdapter(moshi: Moshi) :

    JsonAdapter<IziCoreNetworkObject>() {
    /**
     * Indexes 0 through 4 in this list select the branches below, so reordering the names without
     * renumbering the branches would route values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sections", "blocInfo", "__type", "objectId", "className")
    /**
     * The parameterized List type makes Moshi return an adapter that decodes each element with the
     * adapter it resolves for MissionHomeSectionOutput.
     */
    private val sectionsAdapter: JsonAdapter<List<MissionHomeSectionOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MissionHomeSectionOutput::class.java),
            emptySet(),
            "sections")
    private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> =
        moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "__type")

    public override fun fromJson(reader: JsonReader): IziCoreNetworkObject? {
        var jsonDataError2 = emptySet<String?>()
        reader.beginObject()
        // All values start null so the checks after the loop can tell a key that never appeared
        // from one that was read.
        var sections = null as List<MissionHomeSectionOutput>?
        var blocInfo = null as DSBlocInfoOutput?
        var type = null as String?
        var objectId = null as String?
        var className = null as String?
        var sectionsNullReported = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sections = this.sectionsAdapter.fromJson(reader)
                    if (sections == null) {
                        jsonDataError2 += EventModel.unexpectedNull("sections", "sections", reader).message
                        // Marks that sections was present but null, which keeps the check after
                        // the loop from also reporting it as missing.
                        sectionsNullReported = 1
                    }
                }

                // blocInfo has no null check: a JSON null and a missing key both leave it null,
                // which the constructor accepts.
                1 -> blocInfo = this.blocInfoAdapter.fromJson(reader)
                2 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        jsonDataError2 += EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }

                3 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        jsonDataError2 += EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                4 -> {
                    className = this.stringAdapter.fromJson(reader)
                    if (className == null) {
                        jsonDataError2 += EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"sections": null} adds only an unexpected-null message, {} adds only a
        // missing-property message, and both end in the throw below.
        if (sectionsNullReported == 0 && sections == null) {
            jsonDataError2 += EventModel.missingProperty("sections", "sections", reader).message
        }
        if (jsonDataError2.isNotEmpty()) {
            throw JsonDataException(jsonDataError2.joinToString("\n"))
        }
        // sections is non-null here because every path that leaves it null has added a message and
        // thrown above.
        val output = MissionHomePageOutput(sections!!, blocInfo)
        if (type != null) {
            output.__type = type
        }
        if (objectId != null) {
            output.objectId = objectId
        }
        if (className != null) {
            output.className = className
        }
        return output
    }

    public override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val output = value as MissionHomePageOutput
        writer.beginObject()
        writer.name("sections")
        this.sectionsAdapter.toJson(writer, output.sections)
        writer.name("blocInfo")
        // The blocInfo key is written even when the value is null, and that null is handed to its
        // adapter.
        this.blocInfoAdapter.toJson(writer, output.blocInfo)
        writer.name("__type")
        this.stringAdapter.toJson(writer, output.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, output.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, output.className)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(MissionHomePageOutput)"
    }
}
