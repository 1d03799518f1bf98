/*
 * Converts JSON objects to and from ContractHistoryCellOutput for Moshi. fromJson reads three
 * required keys, one of them a nested object handed to the action adapter, plus three optional
 * inherited strings. It gathers every null or absent required value as a message and throws them
 * all at once after endObject. The instance is constructed and the inherited fields applied only
 * when no message was gathered. toJson writes the six keys in a fixed order and delegates the
 * action object to the same nested adapter.
 */
package com.soldania.feature.network.data.model.contract.history

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ContractHistoryCellOutputJsonAdapter (
  moshi: Moshi
) : JsonAdapter<ContractHistoryCellOutput>() {
  /**
   * The index of each name is the number matched in fromJson, so this list and the when branches
   * must change together.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val actionOutputAdapter: JsonAdapter<ContractHistoryCellActionOutput>

  init {
    options = JsonReader.Options.of("title", "subtitle", "action",
        "__type", "objectId", "className")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
    // Moshi supplies the adapter for the nested action. Problems inside that object raise that
    // adapter's own exception, which propagates immediately and is not collected into this
    // method's messages.
    actionOutputAdapter = moshi.adapter(ContractHistoryCellActionOutput::class.java, emptySet(), "action")
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter")
      append("(ContractHistoryCellOutput)")
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun fromJson(reader: JsonReader): ContractHistoryCellOutput {
    var _errorMessages_ : Set<String?> = setOf()
    reader.beginObject()
    var title: String? = null
    var titleMissing: Boolean = false
    var subtitle: String? = null
    var subtitleMissing: Boolean = false
    var action: ContractHistoryCellActionOutput? = null
    var actionMissing: Boolean = false
    var __type_: String? = null
    var objectId_: String? = null
    var className_: String? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("title", "title", reader).message
                titleMissing = true
                continue
          }
          title = fromJson
        }
        1 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("subtitle",
                      "subtitle", reader).message
                subtitleMissing = true
                continue
          }
          subtitle = fromJson
        }
        // An explicit "action": null is reported here and flagged, so the post-loop check does not
        // also report it as missing.
        2 -> {
          val fromJson = actionOutputAdapter.fromJson(reader) ?: run {
                _errorMessages_ += Util.unexpectedNull("action", "action", reader).message
                actionMissing = true
                continue
          }
          action = fromJson
        }
        // Inherited keys are optional: a null value is still reported as an error, but an absent
        // key is not.
        3 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("__type", "__type", reader).message
                continue }
          __type_ = fromJson
        }
        4 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run { _errorMessages_ += Util.unexpectedNull("objectId",
                      "objectId", reader).message
                continue }
          objectId_ = fromJson
        }
        5 -> {
          val fromJson = stringAdapter.fromJson(reader) ?: run {
            _errorMessages_ += Util.unexpectedNull("className", "className", reader).message
            continue }
          className_ = fromJson
        }
        }
    }
    reader.endObject()
    // Example: {"title":"A","subtitle":null} yields an unexpectedNull message for subtitle and a
    // missingProperty message for action, joined by a newline in the thrown exception.
    if (!titleMissing && title == null) {
      _errorMessages_ += Util.missingProperty("title", "title", reader).message
    }
    if (!subtitleMissing && subtitle == null) {
      _errorMessages_ += Util.missingProperty("subtitle", "subtitle", reader).message
    }
    if (!actionMissing && action == null) {
      _errorMessages_ += Util.missingProperty("action", "action", reader).message
    }
    if (_errorMessages_.size != 0) {
        throw JsonDataException(_errorMessages_.joinToString("\n"))
    }
    // The required values are non-null at this point because any gap has already thrown above.
    return ContractHistoryCellOutput(
        title = title!!,
        subtitle = subtitle!!,
        action = action!!
      ).apply {
          if (__type_ != null)
              __type = __type_
          if (objectId_ != null)
              objectId = objectId_
          if (className_ != null)
              className = className_
      }
  }

  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override fun toJson(writer: JsonWriter, value: ContractHistoryCellOutput?) {
    // Rejects null instead of writing a JSON null; wrap the adapter with nullSafe() where null
    // values occur.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
        stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
        actionOutputAdapter.toJson(writer, value.action)
    writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
        stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
