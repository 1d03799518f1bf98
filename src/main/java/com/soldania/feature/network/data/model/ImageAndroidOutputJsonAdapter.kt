/*
 * Converts ImageAndroidOutput to and from a JSON object for Moshi. fromJson reads each key once,
 * matches it against a fixed name table and stores the value in a local. It records which
 * constructor keys appeared in a bit mask and collects null-value errors instead of stopping at
 * the first one. Only after the object is closed does it throw those errors, or build the instance
 * and copy the three inherited fields onto it. toJson writes the same eleven keys in table order.
 */
package com.soldania.feature.network.data.model

import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAndroidOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageAndroidOutput>() {
    /**
     * The position of each name fixes the index selectName returns in fromJson, so inserting or
     * reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
	"type", "svg", "mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi", "__type",
	"objectId", "className")

    /**
     * One String adapter serves title, type and the three inherited string keys, not only title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Shared by all six file keys.
     */
    private val iziCoreNetworkFileAdapter: JsonAdapter<IziCoreNetworkFile> =
        	moshi.adapter<IziCoreNetworkFile>(IziCoreNetworkFile::class.java, emptySet(), "svg")

    override fun fromJson(reader: JsonReader): ImageAndroidOutput {
        var title: String? = null
        var type: String? = null
        var svg: IziCoreNetworkFile? = null
        var mdpi: IziCoreNetworkFile? = null
        var hdpi: IziCoreNetworkFile? = null
        var xhdpi: IziCoreNetworkFile? = null
        var xxhdpi: IziCoreNetworkFile? = null
        var xxxhdpi: IziCoreNetworkFile? = null
        var __type_ : String? = null
        var objectId: String? = null
        var className: String? = null
        // Bits 0 to 7 stand for the eight constructor keys in table order; each branch clears its
        // bit when its key is read, even when the value is null.
        var mask0 = -1
        // Null-value messages accumulate here so one exception can report every bad key at once.
        var errors: Set<String?> = emptySet()
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the name is not in options; both name and value are skipped,
                    // so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val titleValue = stringAdapter.fromJson(reader)
                    if (titleValue == null) {
                        errors = errors + Util.unexpectedNull("title", "title", reader).message
                    } else {
                        title = titleValue
                    }
                    // Clearing bit 0x1 marks title as present, whatever its value was.
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    val typeValue = stringAdapter.fromJson(reader)
                    if (typeValue == null) {
                        errors = errors + Util.unexpectedNull("type", "type", reader).message
                    } else {
                        type = typeValue
                    }
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    // File values may be null and raise no error.
                    svg = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    mdpi = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    hdpi = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    xhdpi = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    xxhdpi = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }
                7 -> {
                    xxxhdpi = iziCoreNetworkFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }
                // Indices 8 to 10 are inherited fields, not constructor parameters, so they leave
                // mask0 untouched.
                8 -> {
                    val objectTypeValue = stringAdapter.fromJson(reader)
                    if (objectTypeValue == null) {
                        errors = errors + Util.unexpectedNull(
                            "__type",
                            "__type",
                            reader
                        ).message
                    } else {
                        __type_ = objectTypeValue
                    }
                }
                9 -> {
                    val objectIdValue = stringAdapter.fromJson(reader)
                    if (objectIdValue == null) {
                        errors = errors + Util.unexpectedNull("objectId",
					"objectId", reader).message
                    } else {
                        objectId = objectIdValue
                    }
                }
                10 -> {
                    val classNameValue = stringAdapter.fromJson(reader)
                    if (classNameValue == null) {
                        errors = errors + Util.unexpectedNull("className",
					"className", reader).message
                    } else {
                        className = classNameValue
                    }
                }
            }
        }
        reader.endObject()
        // This is thrown only after endObject, so the whole object has been consumed. For example,
        // a null title and a null objectId give a two-line message.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Every constructor property was present, so no defaults are needed
        if (mask0 == 0xffff_ff00.toInt()) {
            // With all eight keys read, mask0 is -1 with its low eight bits cleared, which is
            // 0xffff_ff00. The casts hold because a null title or type would already have thrown
            // above.
            val localtitle = title as String
            val localType = type as String
            val result = ImageAndroidOutput(localtitle, localType, svg, mdpi,
				hdpi, xhdpi, xxhdpi, xxxhdpi)
            // Inherited values are assigned only when read as non-null, so absent keys keep
            // whatever the base class holds.
            if (__type_ != null) {
                result.__type = __type_ as String
            }
            if (objectId != null) {
                result.objectId = objectId as String
            }
            if (className != null) {
                result.className = className as String
            }
            return result
        } else {
            // This branch runs when any constructor key is missing. For example, a missing "svg"
            // leaves bit 0x4 set, so mask0 is 0xffff_ff04. Absent strings fall back to empty and
            // absent files stay null, matching the class defaults.
            val result = ImageAndroidOutput(
				title =  title ?: "",
				type = type ?: "",
				svg = svg,
				mdpi = mdpi,
				hdpi = hdpi,
				xhdpi = xhdpi,
				xxhdpi = xxhdpi,
				xxxhdpi = xxxhdpi
			)
            if (__type_ != null) {
                result.__type = __type_ as String
            }
            if (objectId != null) {
                result.objectId = objectId as String
            }
            if (className != null) {
                result.className = className as String
            }
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageAndroidOutput?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; callers that need null
            // output wrap the adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")

        stringAdapter.toJson(writer, value.type)
        writer.name("svg")

        iziCoreNetworkFileAdapter.toJson(writer, value.svg)
        writer.name("mdpi")

        iziCoreNetworkFileAdapter.toJson(writer, value.mdpi)
        writer.name("hdpi")

        iziCoreNetworkFileAdapter.toJson(writer, value.hdpi)
        writer.name("xhdpi")

        iziCoreNetworkFileAdapter.toJson(writer, value.xhdpi)
        writer.name("xxhdpi")

        iziCoreNetworkFileAdapter.toJson(writer, value.xxhdpi)
        writer.name("xxxhdpi")

        iziCoreNetworkFileAdapter.toJson(writer, value.xxxhdpi)
        // Inherited fields come after the eight constructor keys, under the same key names that
        // fromJson accepts.
        writer.name("__type")

        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")

        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")

        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    /**
     * Names the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "ImageAndroidOutput" + ")"
}
