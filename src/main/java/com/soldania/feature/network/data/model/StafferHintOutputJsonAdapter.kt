/*
 * Turns a JSON object into a StafferHintOutput and back. fromJson reads keys in any order into
 * nullable locals and records in a bit mask which defaulted fields appeared. It gathers every null
 * or missing-value problem into one set and throws them together, then builds the object and
 * copies the inherited __type, objectId and className onto it. toJson always writes all eight keys
 * in a fixed order.
 */
package com.soldania.feature.network.data.model

import com.soldania.core.network.model.Pointer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

@Suppress(
  "DEPRECATION",
  "unused",
  "DEPRECATED_IDENTITY_EQUALS",
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "ClassName",
  "RedundantVisibilityModifier"
)
internal class StafferHintOutputJsonAdapter(moshi: Moshi) : JsonAdapter<StafferHintOutput>() {
  /**
   * The index of each name here is the branch number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "position", "picture",
      "title", "description", "__type", "objectId", "className")

  /**
   * Shared by the four text fields and the three inherited keys; a JSON null comes back as null,
   * which fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  /**
   * Looked up with the parameterized type Pointer<MobileAssetOutput> so the picture's generic
   * argument is kept.
   */
  private val pictureAdapter: JsonAdapter<Pointer<MobileAssetOutput>> =
      moshi.adapter<Pointer<MobileAssetOutput>>(Types.newParameterizedType(Pointer::class.java,
      MobileAssetOutput::class.java), emptySet(), "picture")

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("StafferHintOutput").append(')') }

  public override fun fromJson(reader: JsonReader): StafferHintOutput {
    // All problems are collected and reported together
    var errors: Set<String?> = emptySet()
    var name: String? = null
    var position: String? = null
    var picture: Pointer<MobileAssetOutput>? = null
    var title: String? = null
    var description: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Starts with every bit set, and a field's bit is cleared once its key is seen: bit 0 for
    // name, 1 for position, 3 for title and 4 for description. Bit 2 belongs to picture, which has
    // no default and is never cleared.
    var _mask0 = -1
    // Set when picture was present but null, so the check after the loop does not also report it
    // as missing.
    var pictureWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("name", "name", reader).message
          } else {
            name = value
          }
          // Cleared even when the value was null, since that case already ends in the thrown
          // error.
          _mask0 = _mask0 and -2
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("position", "position", reader).message
          } else {
            position = value
          }
          _mask0 = _mask0 and -3
        }
        2 -> {
          val value = pictureAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("picture", "picture", reader).message
            pictureWasNull = true
          } else {
            picture = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          _mask0 = _mask0 and -9
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("description", "description", reader).message
          } else {
            description = value
          }
          _mask0 = _mask0 and -17
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside options are skipped together with their values, so extra JSON fields
          // never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // picture is the only required key, and an absent one adds a missing-property message.
    if (!pictureWasNull && picture == null) {
      errors = errors + Util.missingProperty("picture", "picture", reader).message
    }
    // Any collected message aborts parsing; errors is a set, so identical messages appear once,
    // joined by newlines.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -28 is -1 with bits 0, 1, 3 and 4 cleared, ~(1+2+8+16) = ~27, meaning all four defaulted
    // keys were present. With title absent, for example, bit 3 stays set, the mask is -20, and the
    // second branch fills title with "". The !! here cannot fail, because any null would already
    // have thrown.
    val result = if (_mask0 == -28) {
      StafferHintOutput(
        name = name!!,
        position = position!!,
        picture = picture!!,
        title = title!!,
        description = description!!
      )
    } else {
      // Absent fields fall back to their defaults
      StafferHintOutput(
        name = name ?: "",
        position = position ?: "",
        picture = picture!!,
        title = title ?: "",
        description = description ?: ""
      )
    }
    // The inherited fields are not constructor parameters, so they are assigned afterwards and
    // only when the JSON held them.
    if (__type != null) {
      result.type = __type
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
   * Null is rejected here, and callers that need to write a null must wrap this adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: StafferHintOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("picture")
    pictureAdapter.toJson(writer, value.picture)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    // All three inherited keys are written on every call, alongside the five constructor fields.
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
