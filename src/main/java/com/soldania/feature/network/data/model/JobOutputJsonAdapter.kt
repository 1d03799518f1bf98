/*
 * Reads and writes JobOutput as a JSON object through Moshi, delegating each value to a child
 * adapter resolved once in the constructor. fromJson matches each name against options by index
 * and collects every null-value error into one set. It throws them together only after the whole
 * object is consumed. Five constructor properties are tracked in a bit mask that decides whether
 * the plain constructor or the Kotlin default-argument constructor builds the result; __type,
 * objectId and className are assigned afterwards. toJson writes all eight names in a fixed order.
 */
package com.soldania.feature.network.data.model

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import kotlin.jvm.internal.DefaultConstructorMarker

class JobOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOutput>() {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches in
     * fromJson match, so reordering it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "highlighted", "file",
            "backgroundAndroid", "icoAndroid", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "highlighted")

    private val fileAdapter: JsonAdapter<IziCoreNetworkFile> =
            moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "file")

    /**
     * One adapter serves both backgroundAndroid and icoAndroid, since both have the same Pointer
     * of ImageAndroidOutput type.
     */
    private val pointerAdapter: JsonAdapter<Pointer<ImageAndroidOutput>> =
            moshi.adapter<Pointer<ImageAndroidOutput>>(
                Types.newParameterizedType(
                    Pointer::class.java,
                    ImageAndroidOutput::class.java),
                emptySet(), "backgroundAndroid")

    override fun fromJson(reader: JsonReader): JobOutput {
        var title: String? = null
        var highlighted: Boolean = false
        var file: IziCoreNetworkFile? = null
        var backgroundAndroid: Pointer<ImageAndroidOutput>? = null
        var icoAndroid: Pointer<ImageAndroidOutput>? = null
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A null value does not throw at once; its message is added here so that all such problems
        // in one object are reported in a single JsonDataException.
        var errors: Set<String?> = emptySet()
        // A constructor property's bit is cleared once its name has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = read
                    }
                    // The bit is cleared even for a null value; that case throws below, so by
                    // construction time a cleared title bit means title holds a string.
                    mask = mask and 1.inv()
                }
                1 -> {
                    val read = booleanAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("highlighted", "highlighted",
                                reader).message
                    } else {
                        highlighted = read
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    // file and the two pointers take null without an error and still clear their
                    // bits, so an explicit null reaches the constructor instead of the declared
                    // default.
                    file = fileAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    backgroundAndroid = pointerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    icoAndroid = pointerAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                // __type, objectId and className have no mask bit because they are not constructor
                // parameters; they stay in locals and are assigned after construction.
                5 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        _type = read
                    }
                }
                6 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = read
                    }
                }
                7 -> {
                    val read = stringAdapter.fromJson(reader)
                    if (read == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = read
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was skipped first because selectName leaves an unmatched name
                    // unread; this then discards the value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so the reader has consumed the whole object and every null
        // in it is listed, one message per line.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Example: an object with only title and file leaves mask at -6, whose set bits 1, 3 and 4
        // tell the default-argument constructor to use the declared defaults for highlighted,
        // backgroundAndroid and icoAndroid, ignoring the false and nulls passed for them.
        val result: JobOutput
        // -32 is -1 with the low five bits cleared, meaning all five constructor properties were
        // present; the title cast cannot fail because a null title would have thrown above.
        if (mask == -32) {
            result = JobOutput(
                title = title as String,
                highlighted = highlighted,
                file = file,
                backgroundAndroid = backgroundAndroid,
                icoAndroid = icoAndroid
            )
        } else {
            // Properties that were not read take their declared defaults.
            result = JobOutput::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                IziCoreNetworkFile::class.java,
                Pointer::class.java,
                Pointer::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(title, highlighted, file, backgroundAndroid, icoAndroid, mask, null)
        }
        // Set only when a non-null string was read, so an absent key leaves whatever value the
        // object already holds.
        if (_type != null) {
            result.__type = _type
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: JobOutput?) {
        if (value == null) {
            // Throws instead of writing null; callers that need a JSON null must wrap this adapter
            // with nullSafe.
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the same order as options, and the three base-object fields are written
        // every time alongside the five constructor properties.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value.highlighted)
        writer.name("file")
        fileAdapter.toJson(writer, value.file)
        writer.name("backgroundAndroid")
        pointerAdapter.toJson(writer, value.backgroundAndroid)
        writer.name("icoAndroid")
        pointerAdapter.toJson(writer, value.icoAndroid)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces GeneratedJsonAdapter(JobOutput); 38 is only the initial builder capacity.
        return buildString(38) {
            append("GeneratedJsonAdapter"
                       + '('
                       + "JobOutput"
                       + ')')
        }
    }
}
