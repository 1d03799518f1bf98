/*
 * Converts FinanceTimesheetOutput to and from JSON for Moshi. Reading matches each key against a
 * fixed option list, stores the values in local variables, and checks for nulls across the whole
 * object. It then builds the data class with the same defaults the class declares and copies the
 * three inherited fields onto the result. Writing emits all ten keys in a fixed order. The
 * constructor must build the three delegate adapters before either direction is used.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FinanceTimesheetOutputJsonAdapter : JsonAdapter<FinanceTimesheetOutput> {
    /**
     * The positions in this list are the indexes that selectName returns, so the branches in
     * fromJson depend on this exact order. "__type" sits at index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dates", "minutes",
      "companyName", "estimateAvailabilityDate", "status", "type", "flowType", "__type",
      "objectId", "className")

    /**
     * Used for every non-null string field, including the three inherited ones.
     */
    private val stringAdapter: JsonAdapter<String>

    private val intAdapter: JsonAdapter<Int>

    /**
     * A separate nullable adapter for the only property whose type allows null.
     */
    private val estimateAvailabilityDateAdapter: JsonAdapter<String?>

    /**
     * The third argument names the field, which Moshi uses when it reports errors for that
     * adapter.
     */
    public constructor(moshi: Moshi) {
        val setOfString = emptySet<Annotation>()
        this.stringAdapter = moshi.adapter<String>(String::class.java, setOfString, "dates")
        val intType = Int::class.java
        val setOfInt = emptySet<Annotation>()
        this.intAdapter = moshi.adapter<Int>(intType, setOfInt, "minutes")
        val setOfString1 = emptySet<Annotation>()
        this.estimateAvailabilityDateAdapter = moshi.adapter<String?>(String::class.java, setOfString1,
          "estimateAvailabilityDate")
    }

    /**
     * Keys that are absent fall back to the class defaults. For example, {"minutes":30} gives
     * dates "", status "COMING" and type "REGULAR". A key that is present but explicitly null is
     * recorded as an error instead.
     */
    public override fun fromJson(reader: JsonReader): FinanceTimesheetOutput {
        // Errors are collected and reported together once the whole object has been read
        var result1: Set<String?> = emptySet()
        reader.beginObject()
        var dates: String? = null
        var minutes: Int? = null
        var companyName: String? = null
        var estimateAvailabilityDate: String? = null
        var status: String? = null
        var type: String? = null
        var flowType: String? = null
        var cls: String? = null
        var objectId: String? = null
        var className: String? = null
        while (reader.hasNext()) {
            // Matching uses the option list, so an index from 0 to 9 picks the field and -1 means
            // the key is not known.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are consumed and dropped, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dates = this.stringAdapter.fromJson(reader)
                    // If a key repeats, the later value overwrites the earlier one. A null message
                    // recorded earlier still stays in the set, though.
                    if (dates == null) {
                        result1 = result1 + Util.unexpectedNull("dates", "dates", reader).message
                    }
                }
                1 -> {
                    minutes = this.intAdapter.fromJson(reader)
                    if (minutes == null) {
                        result1 = result1 + Util.unexpectedNull("minutes", "minutes", reader).message
                    }
                }
                2 -> {
                    companyName = this.stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        result1 = result1 + Util.unexpectedNull("companyName", "companyName", reader).message
                    }
                }
                // No null check here, because estimateAvailabilityDate is allowed to be null.
                3 -> estimateAvailabilityDate = this.estimateAvailabilityDateAdapter.fromJson(reader)
                4 -> {
                    status = this.stringAdapter.fromJson(reader)
                    if (status == null) {
                        result1 = result1 + Util.unexpectedNull("status", "status", reader).message
                    }
                }
                5 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        result1 = result1 + Util.unexpectedNull("type", "type", reader).message
                    }
                }
                6 -> {
                    flowType = this.stringAdapter.fromJson(reader)
                    if (flowType == null) {
                        result1 = result1 + Util.unexpectedNull("flowType", "flowType", reader).message
                    }
                }
                // Stored as cls because "__type" is not a valid local name. It is written to the
                // inherited __type property later.
                7 -> {
                    cls = this.stringAdapter.fromJson(reader)
                    if (cls == null) {
                        result1 = result1 + Util.unexpectedNull("__type", "__type", reader).message
                    }
                }
                8 -> {
                    objectId = this.stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        result1 = result1 + Util.unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                9 -> {
                    className = this.stringAdapter.fromJson(reader)
                    if (className == null) {
                        result1 = result1 + Util.unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        // Closes the object before any exception is thrown, so the reader has consumed the whole
        // object.
        reader.endObject()
        if (result1.isNotEmpty()) throw JsonDataException(result1.joinToString("\n"))
        // Every fallback here repeats the data class default. Both must change together, or
        // missing keys will parse differently from direct construction.
        val result = FinanceTimesheetOutput(dates ?: "", minutes ?: 0, companyName ?: "",
          estimateAvailabilityDate, status ?: "COMING", type ?: "REGULAR", flowType ?: "TIMESHEET")
        // The inherited fields are set only when present, so the values the base class assigns by
        // default are otherwise kept.
        if (cls != null) {
            result.__type = cls
        }
        if (objectId != null) {
            result.objectId = objectId
        }
        if (className != null) {
            result.className = className
        }
        return result
    }

    /**
     * Moshi's nullSafe wrapper is the way to write a null value. Called directly, this method
     * refuses null.
     */
    public override fun toJson(writer: JsonWriter, value: FinanceTimesheetOutput?) {
        if (value == null) {
            throw kotlin.KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are always written, including the nullable date and the three inherited fields.
        writer.beginObject()
        writer.name("dates")
        this.stringAdapter.toJson(writer, value.dates)
        writer.name("minutes")
        this.intAdapter.toJson(writer, value.minutes)
        writer.name("companyName")
        this.stringAdapter.toJson(writer, value.companyName)
        writer.name("estimateAvailabilityDate")
        this.estimateAvailabilityDateAdapter.toJson(writer, value.estimateAvailabilityDate)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("flowType")
        this.stringAdapter.toJson(writer, value.flowType)
        writer.name("__type")
        this.stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        this.stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        this.stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(FinanceTimesheetOutput)". The argument 37 is only the initial
     * buffer capacity.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FinanceTimesheetOutput").append(')')
    }
}
