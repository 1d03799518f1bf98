/*
 * Converts InputDateOutput to and from JSON with Moshi. fromJson reads keys in any order and
 * gathers per-field errors. It tracks which optional dates were present in _mask, then builds the
 * object directly or through the cached defaults constructor, and copies __type, objectId and
 * className afterwards. placeholder has no default, so leaving it out is an error rather than a
 * masked default. Dates are parsed and written by the Date adapter that the Moshi instance
 * supplies.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class InputDateOutputJsonAdapter(moshi: Moshi) : JsonAdapter<InputDateOutput>() {
  /**
   * The position of each name here is its branch number in fromJson's when, so the list and the
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "minValue",
      "maxValue", "workerValue", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  /**
   * Shared by all three date fields. Moshi has no built-in Date adapter, so the instance passed in
   * must supply one or this line throws when the adapter is constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "minValue")

  // Cached synthetic defaults constructor of InputDateOutput
  @Volatile
  private var constructorRef: Constructor<InputDateOutput>? = null

  public override fun fromJson(reader: JsonReader): InputDateOutput {
    var errors: Set<String?> = emptySet()
    var _type: String? = null
    var _objectId: String? = null
    var _className: String? = null
    var placeholder: String? = null
    // Tells an explicit null placeholder apart from a missing one, so only the matching one of the
    // two error messages is reported.
    var placeholderUnexpectedNull = false
    var minValue: Date? = null
    var maxValue: Date? = null
    var workerValue: Date? = null
    // Bit 0 is never cleared because placeholder has no default. Bits 1 to 3 are cleared when
    // minValue, maxValue or workerValue appears, including with a null value.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("placeholder", "placeholder", reader).message
            placeholderUnexpectedNull = true
          } else {
            placeholder = value
          }
        }
        1 -> {
          minValue = nullableDateAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          maxValue = nullableDateAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          workerValue = nullableDateAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            _objectId = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            _className = value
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
    // Absence can only be known after every key has been read. For example, {"minValue": null}
    // adds a missing-property error for placeholder and then throws.
    if (!placeholderUnexpectedNull && placeholder == null) {
      errors = errors + Util.missingProperty("placeholder", "placeholder", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xfffffff1 is -1 with bits 1 to 3 cleared. For example, JSON with only placeholder and
    // maxValue gives 0xfffffffb, which takes the defaults path, where minValue and workerValue
    // become null.
    if (_mask == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InputDateOutput(
          placeholder = placeholder as String,
          minValue = minValue,
          maxValue = maxValue,
          workerValue = workerValue
      ).apply {
        // These are set after construction, and a null local keeps the object's existing value.
        _type?.let { this.__type = it }
        _objectId?.let { this.objectId = it }
        _className?.let { this.className = it }
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InputDateOutput> = this.constructorRef ?:
          InputDateOutput::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
          Date::class.java, Date::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the four values, then the mask, then null for the marker, matching the
      // types requested above.
      val instance = localConstructor.newInstance(
          placeholder,
          minValue,
          maxValue,
          workerValue,
          _mask,
          null
      ).apply {
        _type?.let { this.__type = it }
        _objectId?.let { this.objectId = it }
        _className?.let { this.className = it }
      }
      return instance
    }
  }

  /**
   * Writes all seven keys in a fixed order, with null dates as JSON null, and throws if the value
   * itself is null.
   */
  public override fun toJson(writer: JsonWriter, value: InputDateOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeholder")
    stringAdapter.toJson(writer, value.placeholder)
    writer.name("minValue")
    nullableDateAdapter.toJson(writer, value.minValue)
    writer.name("maxValue")
    nullableDateAdapter.toJson(writer, value.maxValue)
    writer.name("workerValue")
    nullableDateAdapter.toJson(writer, value.workerValue)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InputDateOutput").append(')') }
}
