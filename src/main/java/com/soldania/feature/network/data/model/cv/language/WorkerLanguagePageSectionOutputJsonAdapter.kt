/*
 * Converts WorkerLanguagePageSectionOutput to and from a JSON object with Moshi. One String
 * adapter serves the title and the three metadata strings, and a list adapter handles
 * sectionContent. fromJson collects explicit-null errors across the whole object and throws them
 * together. It then builds the section, using explicit fallbacks for absent keys, and assigns the
 * metadata strings last. toJson always writes all five keys in the order they are listed in
 * options.
 */
package com.soldania.feature.network.data.model.cv.language

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerLanguagePageSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerLanguagePageSectionOutput>() {
    /**
     * Each name's position is the index selectName returns below, so reordering this list breaks
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent",
            "__type", "objectId", "className")

    /**
     * This single adapter is reused for sectionTitle, __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sectionTitle")

    private val sectionContentAdapter: JsonAdapter<List<WorkerLanguageOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WorkerLanguageOutput::class.java), emptySet(), "sectionContent")

    override fun fromJson(reader: JsonReader): WorkerLanguagePageSectionOutput {
        // Gathered across the loop so one JsonDataException lists every key whose value was null.
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        var sectionTitle: String? = null
        var sectionContent: List<WorkerLanguageOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A cleared bit marks a constructor property read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An explicit null for sectionTitle is an error here, not a fallback to "".
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("sectionTitle", "sectionTitle",
                                reader).message
                    } else {
                        sectionTitle = value
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value = sectionContentAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("sectionContent", "sectionContent",
                                reader).message
                    } else {
                        sectionContent = value
                    }
                    // The bit is cleared even for a null value, but that path throws before the
                    // mask is read.
                    mask = mask and 2.inv()
                }
                // The metadata keys are not constructor parameters, so they never touch the mask.
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty +=
                        Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty +=
                        Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty +=
                        Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and value are
                    // both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is thrown only after endObject, once the object has been fully read.
        if (missingProperty.size > 0) {
            throw JsonDataException(missingProperty.joinToString(separator = "\n"))
        }
        // The mask is -4 when both keys were read (-1 & ~1 = -2, then -2 & ~2 = -4). Any null
        // would already have thrown, so neither !! can fail.
        val result = if (mask == -4) {
            WorkerLanguagePageSectionOutput(sectionTitle = sectionTitle!!, sectionContent = sectionContent!!)
        } else {
            // Each absent property falls back to "" or emptyList(), the same values the data class
            // declares as defaults. For example, {"sectionTitle":"Languages"} leaves the mask at
            // -2 and yields an empty sectionContent.
            WorkerLanguagePageSectionOutput(sectionTitle = sectionTitle ?: "", sectionContent = sectionContent ?: emptyList())
        }
        // Metadata is assigned after construction and only for keys that were present, so absent
        // keys keep the constructed values.
        return result.apply {
             if (type != null) {
                 this.type = type!!
             }
            if (objectId != null) {
                this.objectId = objectId!!
            }
            if (className != null) {
                this.className = className!!
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerLanguagePageSectionOutput?) {
        // A null section cannot be written directly, and nullSafe() is the way to allow it.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    /**
     * The 55 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("WorkerLanguagePageSectionOutput")
                .append(')')
    }
}
