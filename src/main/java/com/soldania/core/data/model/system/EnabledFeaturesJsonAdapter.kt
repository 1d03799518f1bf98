/*
 * Converts EnabledFeatures to and from JSON in which the flags sit under one map key, as in
 * {"map": {"referral": false}}, not as top-level keys. fromJson tracks whether that key appeared.
 * If it did not, the class's own default of an empty map is used. A null map fails.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class `EnabledFeaturesJsonAdapter`(moshi: Moshi) : JsonAdapter<`EnabledFeatures`>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "map"
    )
    /**
     * Map values use the boxed Boolean type, because Java generic type arguments need an object
     * class.
     */
    private val mapAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "map")

    override fun toString(): String = "GeneratedJsonAdapter(${"EnabledFeatures"})"

    override fun fromJson(reader: JsonReader): `EnabledFeatures` {
        // -1 means map was never read; -2 means it was, so the constructor call that passes map is
        // taken.
        var mask0 = -1
        var map: Map<String, Boolean>? = null

        reader.beginObject()
        var errors = setOf<String?>()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = mapAdapter.fromJson(reader)
                    // A null map records an error. The mask still turns to -2, but the throw below
                    // fires first.
                    if (_value == null) {
                        errors += EventModel.missingProperty("map", "map", reader).message
                    } else {
                        map = _value
                    }
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // With mask -2 and no errors, every map read was non-null, so map!! holds.
        return if (mask0 == -2) {
            `EnabledFeatures`(
                    map = map!!
            )
        } else {
            `EnabledFeatures`()
        }
    }

    override fun toJson(writer: JsonWriter, value: `EnabledFeatures`?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("map")
        mapAdapter.toJson(writer, value.map)
        writer.endObject()
    }
}
