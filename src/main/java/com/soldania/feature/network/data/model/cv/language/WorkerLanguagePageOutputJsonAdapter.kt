/*
 * Converts WorkerLanguagePageOutput to and from a JSON object with Moshi. The nested list adapters
 * and one shared String adapter are resolved once, when the adapter is built. fromJson reads the
 * keys in any order and collects every explicit-null error until the object ends. It then picks a
 * constructor call from the list keys that were present and assigns the three string properties
 * afterwards. toJson writes all five keys back in one fixed order.
 */
package com.soldania.feature.network.data.model.cv.language

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerLanguagePageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerLanguagePageOutput>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches below
     * depend on it, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blocs", "sections", "__type",
            "objectId", "className")

    private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            DSBlocInfoOutput::class.java), emptySet(), "blocs")

    private val sectionsAdapter: JsonAdapter<List<WorkerLanguagePageSectionOutput>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WorkerLanguagePageSectionOutput::class.java), emptySet(), "sections")

    /**
     * The same String adapter decodes and encodes __type, objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "__type")

    override fun fromJson(reader: JsonReader): WorkerLanguagePageOutput {
        // Errors pile up here so one exception reports every key that held null, rather than
        // stopping at the first one.
        var missingProperty: Set<String?> = emptySet()
        reader.beginObject()
        var blocs: List<DSBlocInfoOutput>? = null
        var sections: List<WorkerLanguagePageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A cleared bit marks a constructor property read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = blocsAdapter.fromJson(reader)
                    // An explicit JSON null is recorded as an error instead of falling back to a
                    // default. A later duplicate key with a non-null value still overwrites blocs
                    // but does not remove the recorded error.
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("blocs", "blocs", reader).message
                    } else {
                        blocs = value
                    }
                    // The bit is cleared even when the value was null, which is harmless because
                    // that case throws before the mask is used.
                    mask = mask and 1.inv()
                }
                1 -> {
                    val value = sectionsAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("sections", "sections", reader).message
                    } else {
                        sections = value
                    }
                    mask = mask and 2.inv()
                }
                // __type, objectId and className are not constructor parameters, so reading them
                // leaves the mask untouched.
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        missingProperty += Util.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }
                -1 -> {
                    // On a miss selectName leaves the name unread, so the name and its value must
                    // both be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject, so the whole object is consumed before any null error is
        // thrown.
        if (missingProperty.size > 0) {
            throw JsonDataException(missingProperty.joinToString(separator = "\n"))
        }
        // Properties missing from the JSON take the constructor defaults
        val result = if (mask == -4) {
            WorkerLanguagePageOutput(blocs = blocs!!, sections = sections!!)
        } else when {
            // This branch means exactly one list key was present. For example, JSON with only
            // "blocs" leaves the mask at -2 and sections null, so the one-argument call lets
            // sections take its constructor default.
            blocs != null -> WorkerLanguagePageOutput(blocs = blocs)
            sections != null -> WorkerLanguagePageOutput(sections = sections)
            else -> WorkerLanguagePageOutput()
        }
        // Absent string keys are left alone, so the object keeps the values it was constructed
        // with.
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

    /**
     * Every call writes all five keys, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: WorkerLanguagePageOutput?) {
        if (value == null) {
            // A null top-level value is rejected, and callers that must write null wrap this
            // adapter with nullSafe().
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blocs")
        blocsAdapter.toJson(writer, value.blocs)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WorkerLanguagePageOutput").append(')')
    }
}
