/*
 * Converts WorkerDegreePageOutput to and from JSON with the list keys blocs and sections, plus
 * __type, objectId and className. Each list is handled by a Moshi List adapter for its element
 * type, and the three string keys share one String adapter. fromJson collects null errors and
 * throws them together once the object has ended. Otherwise it uses a bit mask to call the
 * constructor with only the lists that appeared, then assigns the string keys onto the result.
 * toJson writes the five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.degree

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

class WorkerDegreePageOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerDegreePageOutput>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches 0 to 4
     * rely on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blocs", "sections", "__type", "objectId",
            "className")

    /**
     * The parameterized List type lets Moshi choose the DSBlocInfoOutput adapter for each element.
     */
    private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, DSBlocInfoOutput::class.java), emptySet(), "blocs")

    /**
     * The sections adapter is built the same way, with each element decoded as a
     * WorkerDegreePageSectionOutput.
     */
    private val sectionsAdapter: JsonAdapter<List<WorkerDegreePageSectionOutput>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, WorkerDegreePageSectionOutput::class.java), emptySet(), "sections")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "__type")

    override fun fromJson(reader: JsonReader): WorkerDegreePageOutput {
        // Errors are collected rather than thrown at once, so a payload with several null fields
        // reports all of them in one exception.
        var errorMessages: Set<String?> = emptySet()
        reader.beginObject()
        var blocs: List<DSBlocInfoOutput>? = null
        var sections: List<WorkerDegreePageSectionOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // bit 0 is cleared once "blocs" has been read, bit 1 once "sections" has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = blocsAdapter.fromJson(reader)
                    // A JSON null for blocs is an error here, even though the property has a
                    // default. Only an absent key falls back to the empty list.
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("blocs", "blocs", reader).message
                    } else {
                        blocs = value
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    val value = sectionsAdapter.fromJson(reader)
                    if (value == null) {
                        // The same rule applies to sections: an explicit null is rejected, and
                        // only a missing key uses the default.
                        errorMessages = errorMessages + EventModel.unexpectedNull("sections", "sections", reader).message
                    } else {
                        sections = value
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = value
                    }
                }

                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = value
                    }
                }

                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        errorMessages = errorMessages + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = value
                    }
                }

                -1 -> {
                    // skipName has to come before skipValue, because selectName does not consume a
                    // name that does not match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because this throws first, the !! calls below only run on values that were really read.
        // For example, blocs alone gives -1 and not 1 = -2, and sections alone gives -1 and not 2
        // = -3. Both together give -4, and if neither appears the mask stays -1 and both defaults
        // are used.
        if (errorMessages.isNotEmpty()) {
            throw JsonDataException(errorMessages.joinToString("\n"))
        }
        // absent fields keep their declared defaults
        val result = when (mask) {
            -4 -> WorkerDegreePageOutput(
                    blocs = blocs!!,
                    sections = sections!!
            )
            -2 -> WorkerDegreePageOutput(
                    blocs = blocs!!
            )
            -3 -> WorkerDegreePageOutput(
                    sections = sections!!
            )
            else -> WorkerDegreePageOutput()
        }
        // Only the string keys that appeared with a non-null value are assigned to the new page
        // object.
        return result.apply {
            type?.let { this.type = it }
            objectId?.let { this.objectId = it }
            className?.let { this.className = it }
        }
    }

    override fun toJson(
            writer: JsonWriter,
            value: WorkerDegreePageOutput?,
    ) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names written here match the options list, so fromJson can read the output back.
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

    override fun toString(): String = "GeneratedJsonAdapter(WorkerDegreePageOutput)"
}
