/*
 * Converts between JSON objects and MissionPreApplicationGuardOutput using Moshi. fromJson reads
 * each key by its position in the option table and gathers every null or missing-field message
 * into one set rather than stopping at the first problem. It then throws a single
 * JsonDataException listing them all; only when that set is empty does it build the object from
 * the three booleans and set the three optional strings. toJson writes all six keys in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class MissionPreApplicationGuardOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionPreApplicationGuardOutput>() {
    /**
     * Each name's index here is the branch number matched in fromJson, so reordering this list
     * means renumbering those branches too.
     */
    private val options = JsonReader.Options.of(
        "ready",
        "cv",
        "document",
        "__type",
        "objectId",
        "className"
    )
    /**
     * One boolean adapter serves ready, cv and document, and one string adapter serves the three
     * string keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ready")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")
    override fun fromJson(reader: JsonReader): MissionPreApplicationGuardOutput {
        // Every problem found adds one message here; as a Set, identical messages collapse into
        // one.
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        var ready: Boolean? = null
        var cv: Boolean? = null
        var document: Boolean? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // These flags mark a key that was present with an explicit null, so the check after the
        // loop does not add a second missing-property message for it. For example,
        // {"ready":null,"cv":true,"document":true} yields only the unexpectedNull message for
        // ready.
        var readyFlag = false
        var cvFlag = false
        var documentFlag = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ready = booleanAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("ready", "ready", reader).message
                        readyFlag = true
                        null
                    }
                }
                1 -> {
                    cv = booleanAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("cv", "cv", reader).message
                        cvFlag = true
                        null
                    }
                }
                2 -> {
                    document = booleanAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("document", "document", reader).message
                        documentFlag = true
                        null
                    }
                }
                3 -> {
                    // The string keys have no flags and no check after the loop, so an explicit
                    // null here is reported but an absent key is accepted.
                    type = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("__type", "__type", reader).message
                        null
                    }
                }
                4 -> {
                    objectId = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("objectId", "objectId", reader).message
                        null
                    }
                }
                5 -> {
                    className = stringAdapter.fromJson(reader) ?: run {
                        missingProperty = missingProperty + EventModel.unexpectedNull("className", "className", reader).message
                        null
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value are consumed, so the reader stays
                    // aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"cv":true,"document":false}, ready is still null and readyFlag is false, so a
        // missing-property message for ready is added and the exception below reports it.
        if (!readyFlag && ready == null) {
            missingProperty = missingProperty + EventModel.missingProperty("ready", "ready", reader).message
        }
        if (!cvFlag && cv == null) {
            missingProperty = missingProperty + EventModel.missingProperty("cv", "cv", reader).message
        }
        if (!documentFlag && document == null) {
            missingProperty = missingProperty + EventModel.missingProperty("document", "document", reader).message
        }
        // The exception is thrown only after the whole object has been read, with its messages
        // joined by newlines.
        if (missingProperty.size != 0) {
            throw JsonDataException(missingProperty.joinToString("\n"))
        }
        // These non-null assertions hold because a null in any of the three booleans would have
        // put a message in the set and thrown above.
        return MissionPreApplicationGuardOutput(
            ready = ready!!,
            cv = cv!!,
            document = document!!
        ).apply {
            // Only strings that were read overwrite the properties; absent ones keep whatever the
            // constructor set.
            when {
                type != null -> this.type = type
            }
            when {
                objectId != null -> this.objectId = objectId
            }
            when {
                className != null -> this.className = className
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MissionPreApplicationGuardOutput?) {
        // A null top-level value is rejected here; nullable values need this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ready")
        booleanAdapter.toJson(writer, value.ready)
        writer.name("cv")
        booleanAdapter.toJson(writer, value.cv)
        writer.name("document")
        booleanAdapter.toJson(writer, value.document)
        // The type property is written under "__type", the same key fromJson reads it from.
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("MissionPreApplicationGuardOutput")
        append(')')
    }
}
