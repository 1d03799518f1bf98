/*
 * Converts ScreenInfo objects to and from JSON objects with six fields: three integers that share
 * one Int adapter and three floats that share one Float adapter. Reading walks the object once and
 * matches each key by its position in the options table. It keeps non-null values in locals and
 * collects every problem as a message instead of failing at the first one. After the object
 * closes, fields never seen add missing-property messages, and any messages at all become one
 * JsonDataException. Writing emits all six fields in a fixed order.
 */
package com.soldania.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ScreenInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScreenInfo>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the
     * numbered branches in fromJson: 0 is width and 5 is ydpi.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "densityDpi",
        "density", "xdpi", "ydpi")

    /**
     * Shared by width, height and densityDpi, while floatAdapter below serves density, xdpi and
     * ydpi.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "width")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "density")

    public override fun fromJson(reader: JsonReader): ScreenInfo {
        // Each branch adds a line here rather than throwing, so one failed parse reports every bad
        // field together, and identical messages are kept once.
        var _errors: Set<String> = emptySet()
        reader.beginObject()
        var width: Int? = null
        var height: Int? = null
        var densityDpi: Int? = null
        var density: Float? = null
        var xdpi: Float? = null
        var ydpi: Float? = null
        // These flags are set when a key is present but its value reads as null, so the checks
        // after the loop do not add a second, missing-property message for that field.
        var width_isMissing = false
        var height_isMissing = false
        var densityDpi_isMissing = false
        var density_isMissing = false
        var xdpi_isMissing = false
        var ydpi_isMissing = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, but a null
                // read at either point leaves its message in _errors and the parse still fails.
                0 -> {
                    val it = intAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("width", "width", reader).message!!
                        width_isMissing = true
                    } else {
                        width = it
                    }
                }
                1 -> {
                    val it = intAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("height", "height", reader).message!!
                        height_isMissing = true
                    } else {
                        height = it
                    }
                }
                2 -> {
                    val it = intAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("densityDpi", "densityDpi",
                            reader).message!!
                        densityDpi_isMissing = true
                    } else {
                        densityDpi = it
                    }
                }
                3 -> {
                    val it = floatAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("density", "density", reader).message!!
                        density_isMissing = true
                    } else {
                        density = it
                    }
                }
                4 -> {
                    val it = floatAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("xdpi", "xdpi", reader).message!!
                        xdpi_isMissing = true
                    } else {
                        xdpi = it
                    }
                }
                5 -> {
                    val it = floatAdapter.fromJson(reader)
                    if (it == null) {
                        _errors = _errors + Util.unexpectedNull("ydpi", "ydpi", reader).message!!
                        ydpi_isMissing = true
                    } else {
                        ydpi = it
                    }
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value, and extra keys in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"width":1080,"height":null}, height already has its null message and flag,
        // so only densityDpi, density, xdpi and ydpi add messages here, which makes five lines in
        // all.
        if (!width_isMissing && width == null) {
            _errors = _errors + Util.missingProperty("width", "width", reader).message!!
        }
        if (!height_isMissing && height == null) {
            _errors = _errors + Util.missingProperty("height", "height", reader).message!!
        }
        if (!densityDpi_isMissing && densityDpi == null) {
            _errors = _errors + Util.missingProperty("densityDpi", "densityDpi", reader).message!!
        }
        if (!density_isMissing && density == null) {
            _errors = _errors + Util.missingProperty("density", "density", reader).message!!
        }
        if (!xdpi_isMissing && xdpi == null) {
            _errors = _errors + Util.missingProperty("xdpi", "xdpi", reader).message!!
        }
        if (!ydpi_isMissing && ydpi == null) {
            _errors = _errors + Util.missingProperty("ydpi", "ydpi", reader).message!!
        }
        // This branch is reached only with no messages, which means every field was assigned a
        // non-null value, so the !! calls cannot fail.
        val _result = if (_errors.isEmpty()) {
            ScreenInfo(
                width = width!!,
                height = height!!,
                densityDpi = densityDpi!!,
                density = density!!,
                xdpi = xdpi!!,
                ydpi = ydpi!!,
            )
        } else {
            // Messages are joined by newlines in the order they were added, because the set built
            // with plus keeps insertion order.
            throw JsonDataException(_errors.joinToString("\n"))
        }
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ScreenInfo?) {
        // Null is rejected rather than written as JSON null, and callers who need nulls use the
        // nullSafe() wrapper that the message names.
        if (value_ == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("densityDpi")
        intAdapter.toJson(writer, value_.densityDpi)
        writer.name("density")
        floatAdapter.toJson(writer, value_.density)
        writer.name("xdpi")
        floatAdapter.toJson(writer, value_.xdpi)
        writer.name("ydpi")
        floatAdapter.toJson(writer, value_.ydpi)
        writer.endObject()
    }

    /**
     * 38 is only the builder's starting capacity and does not change the resulting text.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("ScreenInfo").append(')')
    }
}
