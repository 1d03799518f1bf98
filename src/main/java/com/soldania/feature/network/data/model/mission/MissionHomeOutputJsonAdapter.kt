/*
 * Converts between JSON objects and MissionHomeOutput for Moshi, typed against the
 * IziCoreNetworkObject base class, so each read returns the base type and each write must be given
 * a MissionHomeOutput. Reading collects every problem into one set of messages and throws them
 * together once the whole object has been consumed, rather than failing on the first bad field.
 * Only after that check does it build the object from status and copy the three metadata strings
 * onto it when they are present.
 */
package com.soldania.feature.network.data.model.mission

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class MissionHomeOutputJsonAdapter(moshi: Moshi) : JsonAdapter<IziCoreNetworkObject>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order; names outside the list give -1 and are skipped with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "__type", "objectId", "className")
    /**
     * This single string adapter is also reused for __type, objectId and className.
     */
    private val statusAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): IziCoreNetworkObject? {
        var status: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var jsonDataError2 = emptySet<String?>()
        reader.beginObject()
        // Set to 1 when status is present but null, so that case yields one unexpected-null
        // message and not also a missing-property message; for example {"status": null} reports
        // only the null, while {} reports only the missing key.
        var statusNullReported = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    status = this.statusAdapter.fromJson(reader)
                    if (status == null) {
                        jsonDataError2 += EventModel.unexpectedNull("status", "status", reader).message
                        statusNullReported = 1
                    }
                }

                1 -> {
                    type = this.statusAdapter.fromJson(reader)
                    if (type == null) {
                        jsonDataError2 += EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }

                2 -> {
                    objectId = this.statusAdapter.fromJson(reader)
                    if (objectId == null) {
                        jsonDataError2 += EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }

                3 -> {
                    className = this.statusAdapter.fromJson(reader)
                    if (className == null) {
                        jsonDataError2 += EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        reader.endObject()
        if (statusNullReported == 0 && status == null) {
            jsonDataError2 += EventModel.missingProperty("status", "status", reader).message
        }
        if (jsonDataError2.isNotEmpty()) {
            throw JsonDataException(jsonDataError2.joinToString("\n"))
        }
        // The !! cannot fail here: a null status always added a message above, either
        // unexpected-null or missing-property, so the throw on a non-empty set has already
        // happened.
        val output = MissionHomeOutput(status!!)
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

    override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Any other IziCoreNetworkObject subtype passed in fails this cast with a
        // ClassCastException.
        val output = value as MissionHomeOutput
        writer.beginObject()
        writer.name("status")
        this.statusAdapter.toJson(writer, output.status)
        writer.name("__type")
        this.statusAdapter.toJson(writer, output.type)
        writer.name("objectId")
        this.statusAdapter.toJson(writer, output.objectId)
        writer.name("className")
        this.statusAdapter.toJson(writer, output.className)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MissionHomeOutput)"
    }
}
