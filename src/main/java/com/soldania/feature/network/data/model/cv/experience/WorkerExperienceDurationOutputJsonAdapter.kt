/*
 * Reads and writes a WorkerExperienceDurationOutput as a JSON object with Moshi. fromJson walks
 * the object's names once and matches each against options. It keeps each decoded value in a local
 * variable and clears a mask bit for each constructor parameter that appeared. Null values become
 * error messages, which are thrown together after endObject. The object is then built either by
 * the plain constructor or by the default-argument constructor with the mask, and type, objectId
 * and className are assigned afterwards if they were read.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as EventModel
import kotlin.jvm.internal.DefaultConstructorMarker
import com.soldania.core.network.model.type

// GENERATED CODE of com.soldania.feature.network.data.model.cv.experience.WorkerExperienceDurationOutput

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
)
public class WorkerExperienceDurationOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkerExperienceDurationOutput>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches below: 0 value, 1 unit, 2 __type, 3 objectId, 4 className.
     */
    private val options: Options = Options.of("value", "unit", "__type", "objectId", "className")

    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    /**
     * This String adapter also decodes and encodes __type, objectId and className.
     */
    private val unitAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "unit")

    override fun toString(): String = "GeneratedJsonAdapter(${"WorkerExperienceDurationOutput"})"

    override fun fromJson(reader: JsonReader): WorkerExperienceDurationOutput {
        // Errors are collected and reported together once the whole object has been read.
        var errors: Set<String?> = emptySet()
        var value_: Int? = null
        var unit: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Bit 0 stands for value and bit 1 for unit. A bit is cleared once its name has been read,
        // even when the value was null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val valueResult = valueAdapter.fromJson(reader)
                    if (valueResult == null) {
                        // Because errors is a Set, identical messages are kept only once.
                        errors = errors + EventModel.unexpectedNull("value_", "value", reader).message
                    } else {
                        value_ = valueResult
                    }
                    mask = mask and (1.inv())
                }

                1 -> {
                    val unitResult = unitAdapter.fromJson(reader)
                    if (unitResult == null) {
                        errors = errors + EventModel.unexpectedNull("unit", "unit", reader).message
                    } else {
                        unit = unitResult
                    }
                    mask = mask and (2.inv())
                }

                2 -> {
                    // __type, objectId and className leave the mask alone because they are not
                    // constructor parameters; they are assigned after the object is built.
                    val typeResult = unitAdapter.fromJson(reader)
                    if (typeResult == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        type = typeResult
                    }
                }

                3 -> {
                    val objectIdResult = unitAdapter.fromJson(reader)
                    if (objectIdResult == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = objectIdResult
                    }
                }

                4 -> {
                    val classNameResult = unitAdapter.fromJson(reader)
                    if (classNameResult == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = classNameResult
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null for any key fails the whole decode here, before either constructor runs, so the
        // non-null assertions below never meet an explicit null.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both value and unit
        // appeared. With only unit present, mask is -3 and value_ is null, so the other branch
        // passes 0 into the primitive Int slot and the constructor's default for value applies
        // because bit 0 is still set.
        if (mask == -4) {
            val result = WorkerExperienceDurationOutput(
                value = value_!!,
                unit = unit!!
            )
            // Each of these is set only when its key was read, so an absent key leaves the
            // object's own value in place.
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            return result
        } else {
            // The synthetic constructor fills in the defaults of the parameters whose mask bit is still set.
            val result = WorkerExperienceDurationOutput::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).newInstance(value_ ?: 0, unit, mask, null)
            type?.let {
                result.type = it
            }
            objectId?.let {
                result.objectId = it
            }
            className?.let {
                result.className = it
            }
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: WorkerExperienceDurationOutput?): Unit {
        // A null top-level value throws instead of being written as JSON null.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("unit")
        unitAdapter.toJson(writer, value.unit)
        writer.name("__type")
        unitAdapter.toJson(writer, value.type)
        writer.name("objectId")
        unitAdapter.toJson(writer, value.objectId)
        writer.name("className")
        unitAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
