/*
 * Moves InputIntOutput between JSON and objects with Moshi. fromJson reads each known name by its
 * options index into locals, skips unknown names, and gathers all null and missing errors so they
 * can be thrown together as one JsonDataException. It builds the object only when there are no
 * errors, then sets type, objectId and className on it. toJson writes the nine names back in one
 * fixed order using the same shared delegates.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.soldania.core.network.model.type

internal class InputIntOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InputIntOutput>() {
  /**
   * The when in fromJson relies on these positions, from 0 for placeholder up to 8 for className;
   * changing the order without changing the branches mismatches fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "rightAccessory",
      "min", "max", "workerValue", "workerUnitValue", "__type", "objectId", "className")

  /**
   * Non-null String delegate serving placeholder, __type, objectId and className.
   */
  private val placeholderAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "placeholder")

  /**
   * Nullable String delegate used for both rightAccessory and workerUnitValue.
   */
  private val rightAccessoryAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "rightAccessory")

  /**
   * The boxed Integer type lets the delegate return null; min, max and workerValue all share it,
   * so a non-integer such as 2.5 is rejected the same way for each.
   */
  private val minAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "min")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): InputIntOutput {
    // Errors are collected and reported together once the whole object has been read.
    var errors: Set<String?> = emptySet()
    // Set when placeholder is present but null, so the later missing check does not add a second
    // error for the same field.
    var placeholderSetToNull = false
    var placeholder: String? = null
    var rightAccessory: String? = null
    var min: Int? = null
    var max: Int? = null
    var workerValue: Int? = null
    var workerUnitValue: String? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice is read twice, so an optional field ends with its last value.
      when (reader.selectName(options)) {
        0 -> {
          val placeholderValue = placeholderAdapter.fromJson(reader)
          if (placeholderValue == null) {
            // Reading does not stop on this error; the Set drops exact duplicate messages.
            errors = errors + EventModel.unexpectedNull("placeholder", "placeholder", reader).message
            placeholderSetToNull = true
          } else {
            placeholder = placeholderValue
          }
        }
        1 -> rightAccessory = rightAccessoryAdapter.fromJson(reader)
        2 -> min = minAdapter.fromJson(reader)
        3 -> max = minAdapter.fromJson(reader)
        4 -> workerValue = minAdapter.fromJson(reader)
        5 -> workerUnitValue = rightAccessoryAdapter.fromJson(reader)
        6 -> {
          val typeValue = placeholderAdapter.fromJson(reader)
          if (typeValue == null) {
            // Only explicit nulls are errors for these metadata keys; their absence is accepted.
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = typeValue
          }
        }
        7 -> {
          val objectIdValue = placeholderAdapter.fromJson(reader)
          if (objectIdValue == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectIdValue
          }
        }
        8 -> {
          val classNameValue = placeholderAdapter.fromJson(reader)
          if (classNameValue == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = classNameValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After a -1 the name is still pending, so it and its value are both skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} produces exactly one message here, while {"placeholder": null} produced its
    // message in the loop instead.
    if (!placeholderSetToNull && placeholder == null) {
      errors = errors + EventModel.missingProperty("placeholder", "placeholder", reader).message
    }
    if (errors.isNotEmpty()) {
      // All collected messages are thrown together, one per line; nothing is built if any field
      // failed.
      throw JsonDataException(errors.joinToString("\n"))
    }
    // placeholder is non-null at this point because every way of leaving it null added an error
    // and the throw above stops those cases.
    var result = InputIntOutput(
        placeholder = placeholder!!,
        rightAccessory = rightAccessory,
        min = min,
        max = max,
        workerValue = workerValue,
        workerUnitValue = workerUnitValue
    )
    // Only non-null metadata values overwrite the built object, so missing keys leave its existing
    // values untouched.
    return result.apply {
      if (type != null) {
        this.type = type
      }
      if (objectId != null) {
        this.objectId = objectId
      }
      if (className != null) {
        this.className = className
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: InputIntOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output order matches the options table, and null fields are handed to the delegates like
    // any other value.
    writer.beginObject()
    writer.name("placeholder")
    placeholderAdapter.toJson(writer, value.placeholder)
    writer.name("rightAccessory")
    rightAccessoryAdapter.toJson(writer, value.rightAccessory)
    writer.name("min")
    minAdapter.toJson(writer, value.min)
    writer.name("max")
    minAdapter.toJson(writer, value.max)
    writer.name("workerValue")
    minAdapter.toJson(writer, value.workerValue)
    writer.name("workerUnitValue")
    rightAccessoryAdapter.toJson(writer, value.workerUnitValue)
    writer.name("__type")
    placeholderAdapter.toJson(writer, value.type)
    writer.name("objectId")
    placeholderAdapter.toJson(writer, value.objectId)
    writer.name("className")
    placeholderAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"InputIntOutput"})"
}
