/*
 * Converts TimeEntryDetailOutput to and from JSON for Moshi. fromJson walks the object once,
 * matching each key to an index in options and keeping its value in a local. It records problems
 * in a set instead of failing at once. After the object closes, it either throws a single
 * JsonDataException that lists every problem, or builds the model, fills absent defaulted fields
 * with their defaults, and then sets __type, objectId and className on the result. enums is the
 * only constructor field with no default, so a missing enums key is an error. toJson writes all
 * nine keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class TimeEntryDetailOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeEntryDetailOutput>() {
    /**
     * Each name's position here is the selectName result matched by the when branches in fromJson,
     * so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "subtitle",
            "chips",
            "days",
            "enums",
            "tracking",
            "__type",
            "objectId",
            "className",
            )

    /**
     * One adapter serves title, subtitle and the three inherited string keys; the null checks in
     * fromJson handle a null result from it.
     */
    private val stringAdapter: JsonAdapter<String> = 
                moshi.adapter(String::class.java, emptySet(), "title")
            
    private val chipsAdapter: JsonAdapter<List<TimeEntryDetailChipOutput>> = 
                moshi.adapter(Types.newParameterizedType(List::class.java,
                  TimeEntryDetailChipOutput::class.java), emptySet(), "chips")
            
    private val daysAdapter: JsonAdapter<List<TimeEntryDetailDayOutput>> = 
                moshi.adapter(Types.newParameterizedType(List::class.java,
                  TimeEntryDetailDayOutput::class.java), emptySet(), "days")
            
    private val enumsAdapter: JsonAdapter<TimeEntryDetailEnumsOutput> = 
                moshi.adapter(TimeEntryDetailEnumsOutput::class.java, emptySet(), "enums")
            
    /**
     * With Any as the value type, Moshi's generic handling decides the runtime types of tracking
     * values, so JSON numbers come back as Double.
     */
    private val trackingAdapter: JsonAdapter<Map<String, Any>> = 
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                  Any::class.java), emptySet(), "tracking")
            

    public override fun toString(): String = "GeneratedJsonAdapter(TimeEntryDetailOutput)"
         
    public override fun fromJson(reader: JsonReader): TimeEntryDetailOutput {
        // A set gathers the messages so one bad payload reports every problem together, and
        // identical messages, such as from a repeated null key, show up only once.
        var _errors: Set<String?> = emptySet()
        reader.beginObject()
        var titleSetter: String? = null
        var subtitleSetter: String? = null
        var chipsSetter: List<TimeEntryDetailChipOutput>? = null
        var daysSetter: List<TimeEntryDetailDayOutput>? = null
        var enumsSetter: TimeEntryDetailEnumsOutput? = null
        var trackingSetter: Map<String, Any>? = null
        var set__typeSetter: String? = null
        var objectIdSetter: String? = null
        var classNameSetter: String? = null
        // One bit per defaulted constructor parameter; a cleared bit means the JSON provided it
        var mask = -1
        // Tells an explicit JSON null for enums apart from a missing key, so the null case is not
        // reported a second time as missing.
        var enumsNull = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                     // Unknown keys are skipped, so extra fields in the payload do not fail
                     // parsing.
                     reader.skipName()
                     reader.skipValue()
                }
                0 -> {
                     val value = stringAdapter.fromJson(reader)
                     // A null does not stop the loop: the error is recorded and parsing goes on,
                     // and if a key repeats, the later value overwrites the earlier one.
                     if (value == null) _errors += JsonErrors.unexpectedNull("title", "title", reader).message
                     else titleSetter = value
                     mask = mask and 0x1.inv()
                }
                1 -> {
                     val value = stringAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("subtitle", "subtitle", reader).message
                     else subtitleSetter = value
                     mask = mask and 0x2.inv()
                }
                2 -> {
                     val value = chipsAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("chips", "chips", reader).message
                     else chipsSetter = value
                     mask = mask and 0x4.inv()
                }
                3 -> {
                     val value = daysAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("days", "days", reader).message
                     else daysSetter = value
                     mask = mask and 0x8.inv()
                }
                4 -> {
                     // No mask bit is cleared here because enums has no default; whether it was
                     // present is checked after the loop.
                     val value = enumsAdapter.fromJson(reader)
                     if (value == null) {
                       _errors += JsonErrors.unexpectedNull("enums", "enums", reader).message
                       enumsNull = true
                     } else {
                       enumsSetter = value
                     }
                }
                5 -> {
                     val value = trackingAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("tracking", "tracking", reader).message
                     else trackingSetter = value
                     mask = mask and 0x20.inv()
                }
                6 -> {
                     // __type, objectId and className are not constructor parameters, so they
                     // carry no mask bit and are applied after construction.
                     val value = stringAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("__type", "__type", reader).message
                     else set__typeSetter = value
                }
                7 -> {
                     val value = stringAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
                     else objectIdSetter = value
                }
                8 -> {
                     val value = stringAdapter.fromJson(reader)
                     if (value == null) _errors += JsonErrors.unexpectedNull("className", "className", reader).message
                     else classNameSetter = value
                }
            }
        }
        
        reader.endObject()

        if (!enumsNull && enumsSetter == null) {
          _errors += JsonErrors.missingProperty("enums", "enums", reader).message
        }
        
        // The exception is raised only after endObject, so the whole object has already been
        // consumed from the reader.
        if (_errors.size != 0) throw JsonDataException(_errors.joinToString("\n"))

        // -48: every defaulted parameter was present in the JSON
        val result = if (mask == -48) {
          // The five defaulted bits 0x1+0x2+0x4+0x8+0x20 sum to 0x2F, and -1 with those bits
          // cleared is -48; bit 0x10 (enums) is never cleared, so this path runs only when all
          // five defaulted keys were read.
          TimeEntryDetailOutput(titleSetter!!, subtitleSetter!!, chipsSetter!!, daysSetter!!, enumsSetter!!, trackingSetter!!)
        } else {
          // Example: JSON holding only title and enums leaves mask = -1 and 0x1.inv() = -2, so
          // title keeps its parsed value, subtitle gets "", chips and days get empty lists, and
          // tracking gets an empty map.
          TimeEntryDetailOutput(
            title = if ((mask and 0x1) != 0) "" else titleSetter!!,
            subtitle = if ((mask and 0x2) != 0) "" else subtitleSetter!!,
            chips = if ((mask and 0x4) != 0) emptyList() else chipsSetter!!,
            days = if ((mask and 0x8) != 0) emptyList() else daysSetter!!,
            enums = enumsSetter!!,
            tracking = if ((mask and 0x20) != 0) emptyMap() else trackingSetter!!
          )
        }
        // The inherited fields are overwritten only when the JSON supplied them; otherwise the
        // values the base class already holds stay in place.
        if (set__typeSetter != null) result.type = set__typeSetter
        if (objectIdSetter != null) result.objectId = objectIdSetter
        if (classNameSetter != null) result.className = classNameSetter
        
        return result
    }
         

    public override fun toJson(writer: JsonWriter, value: TimeEntryDetailOutput?) {
        if (value == null) {
          throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Every key is written unconditionally, including default values such as an empty title or
        // empty lists.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        
        writer.name("chips")
        chipsAdapter.toJson(writer, value.chips)
        
        writer.name("days")
        daysAdapter.toJson(writer, value.days)
        
        writer.name("enums")
        enumsAdapter.toJson(writer, value.enums)
        
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        
        writer.name("__type")
        stringAdapter.toJson(writer, value.type)
        
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        
        writer.endObject()
    }
         
}
