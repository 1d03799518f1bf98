/*
 * Reads and writes a WorkerExperienceListOutput as a JSON object with Moshi. fromJson decodes
 * experiences through a List<WorkerExperienceOutput> adapter and the other three keys through a
 * String adapter. Null values are gathered as error messages and thrown together after endObject.
 * Bit 0 of mask records whether experiences appeared, and that bit picks the plain constructor or
 * the default-argument one; type, objectId and className are assigned afterwards when read. toJson
 * writes the four names in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

// GENERATED CODE of com.soldania.feature.network.data.model.cv.experience.WorkerExperienceListOutput

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
)
public class WorkerExperienceListOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceListOutput>() {
    /**
     * The when branches rely on these indexes: 0 experiences, 1 __type, 2 objectId, 3 className.
     */
    private val options: Options = Options.of("experiences", "__type", "objectId", "className")

    /**
     * The adapter is requested for the parameterized type List<WorkerExperienceOutput>, so each
     * element is decoded by the adapter Moshi finds for WorkerExperienceOutput.
     */
    private val experiencesAdapter: JsonAdapter<List<WorkerExperienceOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WorkerExperienceOutput::class.java), emptySet(),
            "experiences")

    /**
     * This adapter is looked up under the name __type but is used for all three string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceListOutput"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceListOutput {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        var experiences: List<WorkerExperienceOutput>? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val experiencesResult = experiencesAdapter.fromJson(reader)
                    if (experiencesResult == null) {
                        // An explicit null list is an error and is not turned into an empty list;
                        // only an absent key leads to the default.
                        errors = errors + EventModel.unexpectedNull("experiences", "experiences", reader).message
                    } else {
                        experiences = experiencesResult
                    }
                    // The bit is cleared even for a null value, but that case has already added an
                    // error and never reaches a constructor.
                    mask = mask and (1.inv())
                }

                1 -> {
                    val typeResult = stringAdapter.fromJson(reader)
                    if (typeResult == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = typeResult
                    }
                }

                2 -> {
                    val objectIdResult = stringAdapter.fromJson(reader)
                    if (objectIdResult == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = objectIdResult
                    }
                }

                3 -> {
                    val classNameResult = stringAdapter.fromJson(reader)
                    if (classNameResult == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = classNameResult
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to move the reader to the next entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -1 with bit 0 cleared is -2, so this branch means experiences was present and non-null.
        // When the key is absent, mask stays -1 and experiences stays null, and the other branch
        // passes both so that the default empty list is used.
        return if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            val result = WorkerExperienceListOutput(
                experiences = experiences!!
            )
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            result
        } else {
            // The synthetic constructor fills in the default list when the mask bit is still set.
            val result = WorkerExperienceListOutput::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(experiences, mask, null)
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            result
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceListOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiences")
        // The list adapter writes each element in turn through the element adapter.
        experiencesAdapter.toJson(writer, value.experiences)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
