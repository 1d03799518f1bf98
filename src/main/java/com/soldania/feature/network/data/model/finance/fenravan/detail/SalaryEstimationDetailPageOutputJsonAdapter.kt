/*
 * Converts SalaryEstimationDetailPageOutput to and from JSON through Moshi. Only title is
 * required. sections and canPerformActions fall back to empty lists when absent, and blocInfo may
 * be absent or null. fromJson collects every problem found while walking the object and throws
 * them together as one JsonDataException. It then builds the page and copies __type, objectId and
 * className onto it when present. Defaults are applied with ?: at construction, without tracking
 * which names were seen.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import com.squareup.moshi.internal.Util
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

class SalaryEstimationDetailPageOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SalaryEstimationDetailPageOutput>() {
  /**
   * Branch indexes in fromJson follow the order of this list, since selectName returns the
   * position of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sections", "blocInfo",
      "canPerformActions", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val sectionsAdapter: JsonAdapter<List<SalaryEstimationDetailSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SalaryEstimationDetailSectionOutput::class.java), emptySet(), "sections")

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val canPerformActionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "canPerformActions")

  override fun fromJson(reader: JsonReader): SalaryEstimationDetailPageOutput {
    var errors = emptySet<String>()
    reader.beginObject()
    var title: String? = null
    // Set when title appears with a null value, so the later missing check does not add a second
    // message.
    var titleUnexpected = false
    var sections: List<SalaryEstimationDetailSectionOutput>? = null
    var blocInfo: DSBlocInfoOutput? = null
    var canPerformActions: List<String>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message!!
            titleUnexpected = true
          } else {
            title = _value
          }
        }
        1 -> {
          val _value = sectionsAdapter.fromJson(reader)
          // A present but null sections list is an error, while an absent one becomes empty below;
          // the two cases are handled differently.
          if (_value == null) {
            errors = errors + Util.unexpectedNull("sections", "sections", reader).message!!
          } else {
            sections = _value
          }
        }
        2 -> {
          // There is no null check here: a null from the adapter just leaves blocInfo null,
          // matching its nullable property.
          blocInfo = blocInfoAdapter.fromJson(reader)
        }
        3 -> {
          val _value = canPerformActionsAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("canPerformActions", "canPerformActions",
                reader).message!!
          } else {
            canPerformActions = _value
          }
        }
        4 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message!!
          } else {
            __type = _value
          }
        }
        5 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message!!
          } else {
            objectId = _value
          }
        }
        6 -> {
          val _value = stringAdapter.fromJson(reader)
          if (_value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message!!
          } else {
            className = _value
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Example: {"sections":[]} ends with one message, title missing, and throws; {"title":"T"}
    // passes with empty sections and actions and a null blocInfo.
    if (!titleUnexpected && title == null) {
      errors = errors + Util.missingProperty("title", "title", reader).message!!
    }
    // Once no message exists, title is non-null, which the !! below relies on.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return SalaryEstimationDetailPageOutput(
        title = title!!,
        sections = sections ?: emptyList(),
        blocInfo = blocInfo,
        canPerformActions = canPerformActions ?: emptyList()
    ).apply {
      // Base fields from the JSON overwrite the object's own values only when they were present.
      if (__type != null) this.type = __type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  /**
   * Null input throws instead of writing JSON null, so nullable uses need nullSafe(). Every field,
   * blocInfo included, is written in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value: SalaryEstimationDetailPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("sections")
    sectionsAdapter.toJson(writer, value.sections)
    writer.name("blocInfo")
    blocInfoAdapter.toJson(writer, value.blocInfo)
    writer.name("canPerformActions")
    canPerformActionsAdapter.toJson(writer, value.canPerformActions)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FenraVanDetailPageOutput").append(')')
    }
}
