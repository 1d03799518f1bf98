/*
 * Converts between JSON objects and MissionDetailTimeDaysOutput: one required boolean per weekday,
 * plus the optional string keys "__type", "objectId" and "className". fromJson reads keys in any
 * order, skips unknown ones and collects every null or missing-key problem in one set rather than
 * stopping at the first. Only after the object is closed does it either throw a single
 * JsonDataException carrying all the messages or build the result. toJson writes the same ten keys
 * in a fixed order, using the shared Options table and the two delegate adapters built once from
 * the supplied Moshi.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

class MissionDetailTimeDaysOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MissionDetailTimeDaysOutput>() {
    /**
     * Each name's position is the index selectName returns, so branches 0 to 6 are the weekdays
     * and 7 to 9 the string keys. Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monday", "tuesday",
            "wednesday", "thursday", "friday", "saturday", "sunday", "__type", "objectId",
            "className")

    /**
     * Resolved for the primitive boolean type, and one instance serves all seven days. The
     * "monday" argument only labels the property in Moshi's messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "monday")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "__type")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): MissionDetailTimeDaysOutput {
        // A set, so identical messages appear once. It stays empty for a well-formed object and
        // decides at the end whether to throw.
        var valueerrors = emptySet<String?>()
        reader.beginObject()
        var monday: Boolean? = null
        var tuesday: Boolean? = null
        var wednesday: Boolean? = null
        var thursday: Boolean? = null
        var friday: Boolean? = null
        var saturday: Boolean? = null
        var sunday: Boolean? = null
        var type: String? = null
        var objectId: String? = null
        var className: String? = null
        // Each flag means a null was already reported for that day, so the missing-property check
        // after the loop adds no second message for the same key.
        var mondaySet = false
        var tuesdaySet = false
        var wednesdaySet = false
        var thursdaySet = false
        var fridaySet = false
        var saturdaySet = false
        var sundaySet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    monday = booleanAdapter.fromJson(reader)
                    // A JSON null for a required day is recorded rather than thrown at once, so
                    // later keys are still read and reported.
                    if (monday == null) {
                        valueerrors += unexpectedNull("monday", "monday", reader).message
                        mondaySet = true
                    }
                }
                1 -> {
                    tuesday = booleanAdapter.fromJson(reader)
                    if (tuesday == null) {
                        valueerrors += unexpectedNull("tuesday", "tuesday", reader).message
                        tuesdaySet = true
                    }
                }
                2 -> {
                    wednesday = booleanAdapter.fromJson(reader)
                    if (wednesday == null) {
                        valueerrors += unexpectedNull("wednesday", "wednesday", reader).message
                        wednesdaySet = true
                    }
                }
                3 -> {
                    thursday = booleanAdapter.fromJson(reader)
                    if (thursday == null) {
                        valueerrors += unexpectedNull("thursday", "thursday", reader).message
                        thursdaySet = true
                    }
                }
                4 -> {
                    friday = booleanAdapter.fromJson(reader)
                    if (friday == null) {
                        valueerrors += unexpectedNull("friday", "friday", reader).message
                        fridaySet = true
                    }
                }
                5 -> {
                    saturday = booleanAdapter.fromJson(reader)
                    if (saturday == null) {
                        valueerrors += unexpectedNull("saturday", "saturday", reader).message
                        saturdaySet = true
                    }
                }
                6 -> {
                    sunday = booleanAdapter.fromJson(reader)
                    if (sunday == null) {
                        valueerrors += unexpectedNull("sunday", "sunday", reader).message
                        sundaySet = true
                    }
                }
                // The string keys have no flag and no check after the loop. An absent key is
                // accepted, and only an explicit null is reported.
                7 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        valueerrors += unexpectedNull("__type", "__type", reader).message
                    }
                }
                8 -> {
                    objectId = stringAdapter.fromJson(reader)
                    if (objectId == null) {
                        valueerrors += unexpectedNull("objectId", "objectId", reader).message
                    }
                }
                9 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        valueerrors += unexpectedNull("className", "className", reader).message
                    }
                }
            }
        }
        // The whole object is consumed before the checks below, even when an exception follows.
        reader.endObject()
        // Only an absent key reaches this branch. For example, input with monday to saturday but
        // no "sunday" adds one message here, and the method then throws.
        if (!mondaySet && (monday == null)) {
            valueerrors += missingProperty("monday", "monday", reader).message
        }
        if (!tuesdaySet && (tuesday == null)) {
            valueerrors += missingProperty("tuesday", "tuesday", reader).message
        }
        if (!wednesdaySet && (wednesday == null)) {
            valueerrors += missingProperty("wednesday", "wednesday", reader).message
        }
        if (!thursdaySet && (thursday == null)) {
            valueerrors += missingProperty("thursday", "thursday", reader).message
        }
        if (!fridaySet && (friday == null)) {
            valueerrors += missingProperty("friday", "friday", reader).message
        }
        if (!saturdaySet && (saturday == null)) {
            valueerrors += missingProperty("saturday", "saturday", reader).message
        }
        if (!sundaySet && (sunday == null)) {
            valueerrors += missingProperty("sunday", "sunday", reader).message
        }
        // A payload missing both "monday" and "friday" throws once, with the two messages on
        // separate lines.
        if (valueerrors.isNotEmpty()) {
            throw com.squareup.moshi.JsonDataException(valueerrors.joinToString(separator="\n"))
        }
        // These assertions hold because any null or missing day has already caused the throw
        // above.
        val result = MissionDetailTimeDaysOutput(
            monday = monday!!,
            tuesday = tuesday!!,
            wednesday = wednesday!!,
            thursday = thursday!!,
            friday = friday!!,
            saturday = saturday!!,
            sunday = sunday!!
        )
        // Optional values are assigned only when present, so absent keys leave the constructed
        // object's own values in place.
        if (type!=null) {
            result.type = type
        }
        if (objectId!=null) {
            result.objectId = objectId
        }
        if (className!=null) {
            result.className = className
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: MissionDetailTimeDaysOutput?) {
        // A null is rejected rather than written; a nullable value needs the nullSafe wrapper, as
        // the message says.
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monday")
        booleanAdapter.toJson(writer, value.monday)
        writer.name("tuesday")
        booleanAdapter.toJson(writer, value.tuesday)
        writer.name("wednesday")
        booleanAdapter.toJson(writer, value.wednesday)
        writer.name("thursday")
        booleanAdapter.toJson(writer, value.thursday)
        writer.name("friday")
        booleanAdapter.toJson(writer, value.friday)
        writer.name("saturday")
        booleanAdapter.toJson(writer, value.saturday)
        writer.name("sunday")
        booleanAdapter.toJson(writer, value.sunday)
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MissionDetailTimeDaysOutput").append(')')
    }
}
