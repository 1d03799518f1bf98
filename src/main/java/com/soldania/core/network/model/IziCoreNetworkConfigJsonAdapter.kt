/*
 * Converts IziCoreNetworkConfig to and from a JSON object with the fields params, __type, objectId
 * and className. Reading matches each name against a fixed option list and skips unknown names. It
 * gathers every explicit null into one error set, which is thrown as a single JsonDataException
 * once the object is closed. A missing params becomes an empty map, and the three string fields
 * are assigned on the built object only when present. Writing always emits all four names in a
 * fixed order.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

@Suppress(
    "DEPRECATION",
    "USELESS_CAST",
    "UNCHECKED_CAST",
    "RedundantExplicitType",
    "LocalVariableName"
)
internal class IziCoreNetworkConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkConfig>() {
    /**
     * selectName returns an index into this list, so the order here fixes branches 0 to 3 in
     * fromJson, and the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "params",
            "__type",
            "objectId",
            "className"
        )

    /**
     * The values are typed Any, so Moshi's generic object adapter decides their runtime types, for
     * example numbers as Double and nested objects as maps.
     */
    private val paramsAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet<Annotation>(),
            "params"
        )

    /**
     * One String adapter serves __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "__type"
        )

    override fun fromJson(reader: JsonReader): IziCoreNetworkConfig {
        var params: Map<String, Any>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // This is a set, so identical messages are reported once. Only the message text of each
        // exception from Util.unexpectedNull is kept.
        val _errorBuilder: MutableSet<String?> = mutableSetOf()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name and its value are both consumed, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _value: Map<String, Any>? = paramsAdapter.fromJson(reader)
                    // An explicit JSON null is recorded and reading continues, so later fields are
                    // still checked before anything is thrown.
                    if (_value == null) {
                        val _msg: String? = Util.unexpectedNull(
                            "params",
                            "params",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                    } else {
                        params = _value
                    }
                }

                1 -> {
                    val _value: String? = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        val _msg: String? = Util.unexpectedNull(
                            "__type",
                            "__type",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                    } else {
                        type = _value
                    }
                }

                2 -> {
                    val _value: String? = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        val _msg: String? = Util.unexpectedNull(
                            "objectId",
                            "objectId",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                    } else {
                        objectId = _value
                    }
                }

                3 -> {
                    val _value: String? = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        val _msg: String? = Util.unexpectedNull(
                            "className",
                            "className",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                    } else {
                        className = _value
                    }
                }
            }
        }

        // The object is closed before throwing, so the error covers every null field in it.
        reader.endObject()
        if (_errorBuilder.isNotEmpty()) {
            throw JsonDataException(_errorBuilder.joinToString("\n"))
        }

        // Only params goes through the constructor. The other three fields are set afterwards, so
        // an absent one keeps whatever value the object starts with.
        val _result = IziCoreNetworkConfig(params ?: emptyMap())
        type?.let { _result.type = it }
        objectId?.let { _result.objectId = it }
        className?.let { _result.className = it }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: IziCoreNetworkConfig?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        // params is private, so it is read through getParams().
        this.paramsAdapter.toJson(writer, value.getParams())
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkConfig)"
}
