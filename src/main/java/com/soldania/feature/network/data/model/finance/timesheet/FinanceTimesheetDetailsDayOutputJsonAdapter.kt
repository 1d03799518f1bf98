/*
 * Converts FinanceTimesheetDetailsDayOutput to and from JSON with Moshi. fromJson walks the object
 * key by key, matches each name against a fixed options table whose index order drives the when
 * branches, and keeps decoded values in locals until the object ends. An explicit null in a
 * non-nullable field does not throw at once: its message is collected so that a single exception
 * can report every bad field, while nullable fields simply ignore a null. Besides the model's own
 * keys it reads __type, objectId and className and assigns them afterwards as inherited
 * properties. toJson writes all fourteen keys in a fixed order, passing each value to a child
 * adapter obtained from Moshi at construction.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.TimeRangeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FinanceTimesheetDetailsDayOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinanceTimesheetDetailsDayOutput>() {
    /**
     * The position of each name here is the number matched in fromJson's when, so 0 is title and
     * 13 is className. Inserting or reordering a name means renumbering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "shortTitle", "canUpdateHours", "minutes", "time",
        "breakTimes", "offStatus", "day", "night", "status", "type", "__type", "objectId",
        "className")

    /**
     * One String adapter serves every string key: title, shortTitle, status, type, __type,
     * objectId and className.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "canUpdateHours")

    /**
     * javaObjectType asks for the boxed Integer type, so the adapter can return null for an
     * explicit JSON null instead of failing on a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "minutes")

    private val timeRangeOutputAdapter: JsonAdapter<TimeRangeOutput?> =
        moshi.adapter(TimeRangeOutput::class.java, emptySet(), "time")

    /**
     * A parameterized List<TimeRangeOutput> type makes Moshi build a list adapter that decodes
     * each element with the TimeRangeOutput adapter.
     */
    private val breakTimesAdapter: JsonAdapter<List<TimeRangeOutput>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TimeRangeOutput::class.java),
        emptySet(), "breakTimes")

    private val offStatusAdapter: JsonAdapter<FinanceTimesheetOffStatusOutput?> =
        moshi.adapter(FinanceTimesheetOffStatusOutput::class.java, emptySet(), "offStatus")

    /**
     * The same adapter decodes both day and night, since both have the same type.
     */
    private val dayDetailsAdapter: JsonAdapter<FinanceTimesheetDetailsDayDetailsOutput?> =
        moshi.adapter(FinanceTimesheetDetailsDayDetailsOutput::class.java, emptySet(), "day")

    override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetDetailsDayOutput)"

    override fun fromJson(reader: JsonReader): FinanceTimesheetDetailsDayOutput {
        // Holds error messages instead of throwing at the first bad field. As a Set, it collapses
        // any identical messages into one.
        var errorBuilder: Set<String?> = emptySet()
        reader.beginObject()
        var title: String? = null
        var shortTitle: String? = null
        // canUpdateHours and breakTimes start at the constructor defaults, so a missing key and
        // the default give the same result.
        var canUpdateHours: Boolean = false
        var minutes: Int? = null
        var time: TimeRangeOutput? = null
        var breakTimes: List<TimeRangeOutput> = listOf()
        var offStatus: FinanceTimesheetOffStatusOutput? = null
        var day: FinanceTimesheetDetailsDayDetailsOutput? = null
        var night: FinanceTimesheetDetailsDayDetailsOutput? = null
        var status: String? = null
        var type: String? = null
        // idType receives the "__type" key, which is later copied onto the inherited __type
        // property.
        var idType: String? = null
        var objectId: String? = null
        var className: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name with no match in options is skipped together with its value, so
                    // unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    // A JSON null here is recorded as an error and reading continues. For example,
                    // title: null plus status: null gives two messages in one exception.
                    if (newValue == null) {
                        errorBuilder = errorBuilder + EventModel.unexpectedNull("title", "title", reader).message
                    } else {
                        title = newValue
                    }
                }
                1 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("shortTitle", "shortTitle", reader).message
                    } else {
                        shortTitle = newValue
                    }
                }
                2 -> {
                    val newValue: Boolean? = booleanAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("canUpdateHours", "canUpdateHours", reader).message
                    } else {
                        canUpdateHours = newValue
                    }
                }
                3 -> {
                    val newValue: Int? = nullableIntAdapter.fromJson(reader)
                    if (newValue == null) {
                        // For nullable fields a JSON null is ignored and the local keeps its
                        // earlier value, which is null unless the same key appeared earlier in the
                        // object.
                        null
                    } else {
                        minutes = newValue
                    }
                }
                4 -> {
                    val newValue: TimeRangeOutput? = timeRangeOutputAdapter.fromJson(reader)
                    if (newValue == null) {
                        null
                    } else {
                        time = newValue
                    }
                }
                5 -> {
                    val newValue: List<TimeRangeOutput>? = breakTimesAdapter.fromJson(reader)
                    // A missing breakTimes key keeps the empty list, but an explicit null is
                    // treated as an error.
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("breakTimes", "breakTimes", reader).message
                    } else {
                        breakTimes = newValue
                    }
                }
                6 -> {
                    val newValue: FinanceTimesheetOffStatusOutput? = offStatusAdapter.fromJson(reader)
                    if (newValue == null) {
                        null
                    } else {
                        offStatus = newValue
                    }
                }
                7 -> {
                    val newValue: FinanceTimesheetDetailsDayDetailsOutput? = dayDetailsAdapter.fromJson(reader)
                    if (newValue == null) {
                        null
                    } else {
                        day = newValue
                    }
                }
                8 -> {
                    // night is decoded with the same adapter as day, so both blocks follow the
                    // same JSON shape.
                    val newValue: FinanceTimesheetDetailsDayDetailsOutput? = dayDetailsAdapter.fromJson(reader)
                    if (newValue == null) {
                        null
                    } else {
                        night = newValue
                    }
                }
                9 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("status", "status", reader).message
                    } else {
                        status = newValue
                    }
                }
                10 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder = errorBuilder + EventModel.unexpectedNull("type", "type", reader).message
                    } else {
                        type = newValue
                    }
                }
                11 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder = errorBuilder + EventModel.unexpectedNull("__type", "__type", reader).message
                    } else {
                        idType = newValue
                    }
                }
                12 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("objectId", "objectId", reader).message
                    } else {
                        objectId = newValue
                    }
                }
                13 -> {
                    val newValue: String? = stringAdapter.fromJson(reader)
                    if (newValue == null) {
                        errorBuilder =
                            errorBuilder + EventModel.unexpectedNull("className", "className", reader).message
                    } else {
                        className = newValue
                    }
                }
            }
        }
        reader.endObject()
        // Errors are only checked after endObject, so the whole object has been consumed before
        // the messages are joined with newlines into one JsonDataException.
        if (errorBuilder.size != 0) {
            throw JsonDataException(errorBuilder.joinToString("\n"))
        } else {
            // The ?: "" fallbacks only apply when a key was absent, because an explicit null for
            // these strings has already been turned into an error.
            return FinanceTimesheetDetailsDayOutput(title ?: "", shortTitle ?: "",
                canUpdateHours, minutes, time, breakTimes, offStatus, day, night, status ?: "",
                type ?: "").apply {
                // The inherited properties are only assigned when their keys were present.
                // Otherwise they keep whatever value the base class gives them.
                idType?.let { this@apply.__type = it }
                objectId?.let { this@apply.objectId = it }
                className?.let { this@apply.className = it }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FinanceTimesheetDetailsDayOutput?,
    ) {
        // A null top-level value is refused here; writing JSON null needs the nullSafe() wrapper
        // named in the message.
        if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written on each call, including nullable ones, which the child adapters
        // write according to their own handling of null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("shortTitle")
        stringAdapter.toJson(writer, value.shortTitle)
        writer.name("canUpdateHours")
        booleanAdapter.toJson(writer, value.canUpdateHours)
        writer.name("minutes")
        nullableIntAdapter.toJson(writer, value.minutes)
        writer.name("time")
        timeRangeOutputAdapter.toJson(writer, value.time)
        writer.name("breakTimes")
        breakTimesAdapter.toJson(writer, value.breakTimes)
        writer.name("offStatus")
        offStatusAdapter.toJson(writer, value.offStatus)
        writer.name("day")
        dayDetailsAdapter.toJson(writer, value.day)
        writer.name("night")
        // night is written with the day adapter, matching how fromJson reads it.
        dayDetailsAdapter.toJson(writer, value.night)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("__type")
        // The inherited __type, objectId and className are written last, after the model's own
        // fields.
        stringAdapter.toJson(writer, value.__type)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.endObject()
    }
}
