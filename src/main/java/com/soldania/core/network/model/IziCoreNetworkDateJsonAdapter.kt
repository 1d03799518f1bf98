/*
 * Converts IziCoreNetworkDate to and from a JSON object with the fields iso and __type. Reading
 * skips unknown names and records an explicit null for either field. It records a missing iso
 * separately, then throws all messages together as one JsonDataException. A present __type is
 * assigned through the property setter after construction, so any value other than Date makes the
 * setter throw instead.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

@Suppress(
    "DEPRECATION",
    "USELESS_CAST",
    "UNCHECKED_CAST",
    "RedundantExplicitType",
    "LocalVariableName"
)
internal class IziCoreNetworkDateJsonAdapter(moshi: Moshi) :
    JsonAdapter<IziCoreNetworkDate>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "iso",
            "__type"
        )

    /**
     * The same String adapter reads and writes both iso and __type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "iso"
        )

    override fun fromJson(reader: JsonReader): IziCoreNetworkDate {
        // Set only when iso was present but null. An absent iso leaves it false.
        var _isoInvalid = false
        var iso: String? = null
        var type: String? = null
        val _errorBuilder: MutableSet<String?> = mutableSetOf()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _value: String? = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        val _msg: String? = Util.unexpectedNull(
                            "iso",
                            "iso",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                        _isoInvalid = true
                    } else {
                        iso = _value
                    }
                }

                1 -> {
                    val _value: String? = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        // The message names both the Kotlin property type and its JSON name
                        // __type.
                        val _msg: String? = Util.unexpectedNull(
                            "type",
                            "__type",
                            reader
                        ).message
                        _errorBuilder.add(_msg)
                    } else {
                        type = _value
                    }
                }
            }
        }

        reader.endObject()
        // A null "iso" is already reported above, so only an absent one counts as missing
        if (!_isoInvalid && iso == null) {
            val _msg: String? = Util.missingProperty(
                "iso",
                "iso",
                reader
            ).message
            _errorBuilder.add(_msg)
        }

        if (_errorBuilder.isNotEmpty()) {
            throw JsonDataException(_errorBuilder.joinToString("\n"))
        }

        // iso is non-null here because a null or absent iso has already thrown above.
        val _result = IziCoreNetworkDate(
            iso = iso!!
        )
        // Because the value goes through the setter, a __type such as "Timestamp" escapes as an
        // IllegalStateException from error(), not as a JsonDataException.
        type?.let { _result.type = it }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: IziCoreNetworkDate?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes iso first, then __type. type always holds Date, since the setter rejects anything
        // else.
        writer.name("iso")
        this.stringAdapter.toJson(writer, value.iso)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IziCoreNetworkDate)"
}
