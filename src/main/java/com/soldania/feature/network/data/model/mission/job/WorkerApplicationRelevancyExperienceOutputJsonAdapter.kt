/*
 * Moshi adapter for WorkerApplicationRelevancyExperienceOutput that reads six known keys and
 * writes them back in a fixed order. title and duration are required and must be non-null, and
 * durationEnum is optional and may be null. The three metadata keys may be absent but not null.
 * fromJson records each problem while it keeps reading, adds missing-property messages after
 * endObject, and throws a single JsonDataException if any message exists. Otherwise it constructs
 * the object and applies the metadata it found.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class WorkerApplicationRelevancyExperienceOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerApplicationRelevancyExperienceOutput>() {
    /**
     * This order fixes the when branches: 0 title, 1 duration, 2 durationEnum, 3 __type, 4
     * objectId, 5 className.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "duration",
        "durationEnum", "__type", "objectId", "className")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Same String type as stringAdapter but kept as its own field for durationEnum. Branch 2
     * stores its result without a null check, so an explicit null is accepted there.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "durationEnum")

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("WorkerApplicationRelevancyExperienceOutput").append(')')
    }

    override fun fromJson(reader: JsonReader): WorkerApplicationRelevancyExperienceOutput {
        var errors: Set<String?> = emptySet()
        reader.beginObject()
        var _type: String? = null
        var objectId: String? = null
        var className: String? = null

        var title: String? = null
        var duration: String? = null
        var durationEnum: String? = null
        // set when the field was present but null, so it is not reported as missing as well
        var hasTitleError = false
        var hasDurationError = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> {
                            errors += Util.unexpectedNull("title", "title", reader).message
                            hasTitleError = true
                        }
                        else -> title = property
                    }
                }
                1 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> {
                            errors += Util.unexpectedNull("duration", "duration", reader).message
                            hasDurationError = true
                        }
                        else -> duration = property
                    }
                }
                // There is no error path here: a null durationEnum just leaves the variable null,
                // and a repeated key overwrites the earlier value.
                2 -> durationEnum = nullableStringAdapter.fromJson(reader)
                3 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> errors += Util.unexpectedNull("__type", "__type", reader).message
                        else -> _type = property
                    }
                }
                4 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> errors += Util.unexpectedNull("objectId", "objectId", reader).message
                        else -> objectId = property
                    }
                }
                5 -> {
                    val property = stringAdapter.fromJson(reader)
                    when (property) {
                        null -> errors += Util.unexpectedNull("className", "className", reader).message
                        else -> className = property
                    }
                }
            }
        }
        reader.endObject()

        // A required field gets a missing message only if it was neither read with a value nor
        // reported as null, so one field never yields both kinds of message.
        if (!hasTitleError && title == null) {
            errors += Util.missingProperty("title", "title", reader).message
        }

        if (!hasDurationError && duration == null) {
            errors += Util.missingProperty("duration", "duration", reader).message
        }

        // Example: {"title":null} fails with two lines, the unexpected null for title and the
        // missing duration. {"title":"Cook","duration":"2y"} passes with durationEnum null.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }

        // The !! cannot throw here, because an empty error set means both required fields were
        // read as non-null strings.
        return WorkerApplicationRelevancyExperienceOutput(
            title = title!!,
            duration = duration!!,
            durationEnum = durationEnum
        ).also { typeAlias ->
            _type?.let { typeAlias.type = it }
            objectId?.let { typeAlias.objectId = it }
            className?.let { typeAlias.className = it }
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerApplicationRelevancyExperienceOutput?) {
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("durationEnum")
        // durationEnum goes through its own adapter, and it is the only field here whose null the
        // data class itself allows.
        nullableStringAdapter.toJson(writer, value.durationEnum)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
