/*
 * Converts SalaryEstimationDetailSectionOutput to and from JSON through Moshi. fromJson walks the
 * object and keeps each field in a local. It clears a bit in mask0 for each constructor parameter
 * it sees, and gathers problems into one JsonDataException. When both parameters were present, it
 * calls the constructor directly. Otherwise it calls, by reflection, the constructor Kotlin adds
 * for default arguments, so absent fields receive the defaults declared on the class. The base
 * fields __type, objectId and className are then copied onto the result when present.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

internal class SalaryEstimationDetailSectionOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SalaryEstimationDetailSectionOutput>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sectionContent",
            "sectionTitle",
            "__type",
            "objectId",
            "className"
        )

    private val sectionContentAdapter: JsonAdapter<List<SalaryEstimationDetailCellOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SalaryEstimationDetailCellOutput::class.java),
            emptySet(), "sectionContent")

    /**
     * Used only for sectionTitle, whose null value is accepted without an error message.
     */
    private val sectionTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sectionTitle")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "__type")

    override fun fromJson(reader: JsonReader): SalaryEstimationDetailSectionOutput {
        // Errors are collected and reported together once the object has been read.
        var errors: Set<String?> = emptySet()
        var sectionContent: List<SalaryEstimationDetailCellOutput>? = null
        var sectionTitle: String? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null list is stored and also reported, so the exception thrown after the
                    // loop keeps it from reaching the constructor.
                    sectionContent = sectionContentAdapter.fromJson(reader)
                    if (sectionContent == null) {
                        errors = errors + EventModel.unexpectedNull("sectionContent",
                            "sectionContent", reader).message
                    }
                    // Bit 0 stands for sectionContent and bit 1, cleared below, for sectionTitle;
                    // each bit is cleared even when the value was null.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    sectionTitle = sectionTitleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
                    }
                }
                3 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                4 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        errors = errors + EventModel.unexpectedNull("className", "className", reader).message
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All collected messages are thrown together, joined by newlines, before any constructor
        // runs.
        if (errors.isNotEmpty()) {
            throw JsonDataException(errors.joinToString("\n"))
        }
        // Example: with both names present, -1 and 0xFFFFFFFE and 0xFFFFFFFD gives 0xFFFFFFFC, so
        // the direct call is taken. The cast holds, since a null list would have thrown above.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SalaryEstimationDetailSectionOutput(
                sectionContent =
                     sectionContent as List<SalaryEstimationDetailCellOutput>,
                sectionTitle = sectionTitle
            ).apply {
                // ?: keeps the value the new object already had when the JSON lacked the field.
                this.type = type ?: this.type
                this.objectId = objectId ?: this.objectId
                this.className = className ?: this.className
            }
        } else {
            // Example: with only sectionTitle present, mask0 is 0xFFFFFFFD. Bit 0 is still set, so
            // the constructor below uses the emptyList() default for sectionContent and takes
            // sectionTitle as passed.
            val localMask0 = mask0
            // This constructor takes the two parameters, the mask as a primitive int and a marker
            // passed as null; it is looked up again on each call that takes this path.
            val defaultsConstructor =
                SalaryEstimationDetailSectionOutput::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .apply {
                        isAccessible = true
                    }
            val result = defaultsConstructor.newInstance(
                sectionContent,
                sectionTitle,
                localMask0,
                null
            ).apply {
                this.type = type ?: this.type
                this.objectId = objectId ?: this.objectId
                this.className = className ?: this.className
            }
            return result
        }
    }

    /**
     * Null input throws, so nullable uses need nullSafe(). All five names are written in a fixed
     * order.
     */
    override fun toJson(writer: JsonWriter, value: SalaryEstimationDetailSectionOutput?) {
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionContent")
        sectionContentAdapter.toJson(writer, value.sectionContent)
        writer.name("sectionTitle")
        sectionTitleAdapter.toJson(writer, value.sectionTitle)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FenraVanDetailSectionOutput)"}
