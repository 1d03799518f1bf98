/*
 * Converts JSON objects to and from FinanceTimesheetDetailsOutput with Moshi. Nested objects and
 * lists go through adapters fetched from the Moshi instance when this adapter is created. fromJson
 * maps each key by its index in options into a nullable local and records an error for explicit
 * nulls in non-nullable fields. It also adds an error when the required timesheet key is absent.
 * Any errors end in a single combined JsonDataException, and only then is the model built.
 * Defaults are filled in with the elvis operator, and __type, objectId and className are set on
 * the result afterwards. toJson writes all thirteen keys in options order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.internal.Util
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class FinanceTimesheetDetailsOutputJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  /**
   * Index order 0 (title) to 12 (className) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "companyId", "companySpecificities",
      "timesheet", "companyLocation", "hasHoursDifferences", "blocInfo", "estimatedSalary", "days",
      "offStatusList", "__type", "objectId", "className")

  /**
   * Shared by title, companyId, companySpecificities, companyLocation, __type, objectId and
   * className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val timesheetAdapter: JsonAdapter<FinanceTimesheetOutput> =
      moshi.adapter(FinanceTimesheetOutput::class.java, emptySet(), "timesheet")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasHoursDifferences")

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val currencyAdapter: JsonAdapter<CurrencyOutput> =
      moshi.adapter(CurrencyOutput::class.java, emptySet(), "estimatedSalary")

  /**
   * Types.newParameterizedType describes List<FinanceTimesheetDetailsDayOutput>, so Moshi can pick
   * the element adapter for the list.
   */
  private val daysAdapter: JsonAdapter<List<FinanceTimesheetDetailsDayOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          FinanceTimesheetDetailsDayOutput::class.java), emptySet(), "days")

  private val offStatusListAdapter: JsonAdapter<List<FinanceTimesheetOffStatusOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          FinanceTimesheetOffStatusOutput::class.java), emptySet(), "offStatusList")

  override fun fromJson(reader: JsonReader): Any {
    var title: String? = null
    var companyId: String? = null
    var companySpecificities: String? = null
    var timesheet: FinanceTimesheetOutput? = null
    // Set when timesheet was present but null, so the later missing-property check does not add a
    // second error for the same key.
    var isTimesheetInGenericArg: Boolean = false
    var companyLocation: String? = null
    var hasHoursDifferences: Boolean? = null
    var blocInfo: DSBlocInfoOutput? = null
    var estimatedSalary: CurrencyOutput? = null
    var days: List<FinanceTimesheetDetailsDayOutput>? = null
    var offStatusList: List<FinanceTimesheetOffStatusOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Collects every failure message so one exception can report all of them.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value_
          }
        }
        1 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("companyId", "companyId", reader).message
          } else {
            companyId = value_
          }
        }
        2 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("companySpecificities", "companySpecificities", reader).message
          } else {
            companySpecificities = value_
          }
        }
        3 -> {
          val value_ = timesheetAdapter.fromJson(reader)
          if (value_ == null) {
            // An explicit null still records an error, but the flag marks the key as seen.
            isTimesheetInGenericArg = true
            errors += Util.unexpectedNull("timesheet", "timesheet", reader).message
          } else {
            timesheet = value_
          }
        }
        4 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("companyLocation", "companyLocation", reader).message
          } else {
            companyLocation = value_
          }
        }
        5 -> {
          val value_ = booleanAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("hasHoursDifferences", "hasHoursDifferences", reader).message
          } else {
            hasHoursDifferences = value_
          }
        }
        // blocInfo and estimatedSalary are nullable in the model, so a JSON null is stored as null
        // with no error.
        6 -> blocInfo = blocInfoAdapter.fromJson(reader)
        7 -> estimatedSalary = currencyAdapter.fromJson(reader)
        8 -> {
          // An explicit null for days is an error, while an absent days key falls back to an empty
          // list below.
          val value_ = daysAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("days", "days", reader).message
          } else {
            days = value_
          }
        }
        9 -> {
          val value_ = offStatusListAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("offStatusList", "offStatusList", reader).message
          } else {
            offStatusList = value_
          }
        }
        10 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value_
          }
        }
        11 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value_
          }
        }
        12 -> {
          val value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value_
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their whole value, so extra server fields do not
          // cause failures.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no timesheet key, timesheet is null and the flag is false, which adds a
    // missing-property error; with {"timesheet":null} the flag is true, so only the
    // unexpected-null error stands.
    if (!isTimesheetInGenericArg && timesheet == null) {
      errors += Util.missingProperty("timesheet", "timesheet", reader).message
    }
    // Throwing here comes after endObject, so the whole object has been consumed and every error
    // is listed, one per line.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString(separator = "\n"))
    }
    // Every argument is passed explicitly, so the elvis fallbacks repeat the constructor defaults.
    // The timesheet cast cannot fail because every path leaving it null has already thrown.
    val result = FinanceTimesheetDetailsOutput(
        title = title ?: "",
        companyId = companyId ?: "",
        companySpecificities = companySpecificities ?: "",
        timesheet = timesheet as FinanceTimesheetOutput,
        companyLocation = companyLocation ?: "",
        hasHoursDifferences = hasHoursDifferences ?: false,
        blocInfo = blocInfo,
        estimatedSalary = estimatedSalary,
        days = days ?: listOf(),
        offStatusList = offStatusList ?: listOf()
    )
    // Assigned only when the key was read, so absent keys leave the object's existing values.
    if (type != null) {
      result.type = type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    // A null value is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Throws ClassCastException for any other type, since the adapter is declared over Any.
    value_ as FinanceTimesheetDetailsOutput
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("companyId")
    stringAdapter.toJson(writer, value_.companyId)
    writer.name("companySpecificities")
    stringAdapter.toJson(writer, value_.companySpecificities)
    writer.name("timesheet")
    timesheetAdapter.toJson(writer, value_.timesheet)
    writer.name("companyLocation")
    stringAdapter.toJson(writer, value_.companyLocation)
    writer.name("hasHoursDifferences")
    booleanAdapter.toJson(writer, value_.hasHoursDifferences)
    writer.name("blocInfo")
    // blocInfo and estimatedSalary may be null here and are passed to their adapters as they are.
    blocInfoAdapter.toJson(writer, value_.blocInfo)
    writer.name("estimatedSalary")
    currencyAdapter.toJson(writer, value_.estimatedSalary)
    writer.name("days")
    daysAdapter.toJson(writer, value_.days)
    writer.name("offStatusList")
    offStatusListAdapter.toJson(writer, value_.offStatusList)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * This label only identifies the adapter, for example in debug output.
   */
  override fun toString(): String = "GeneratedJsonAdapter(FinanceTimesheetDetailsOutput)"
}
