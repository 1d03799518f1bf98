/*
 * Converts BadgesOutput to and from JSON with Moshi. Besides "badges", it reads and writes the
 * base-class fields "__type", "objectId" and "className". fromJson gathers every explicit-null
 * error while it reads the whole object, and then throws them together in one exception. toJson
 * always writes all four names.
 */
package com.soldania.feature.network.data.model.system.badges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class BadgesOutputJsonAdapter(moshi: Moshi) : JsonAdapter<BadgesOutput>() {
  /**
   * The position of each name here is the index that selectName returns, and it matches the
   * branches in fromJson: 0 is badges and 3 is className.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("badges", "__type", "objectId", "className")

  /**
   * Decodes a JSON object into Map<String, Int>, using boxed Integer values for the map's value
   * type.
   */
  private val booleanAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "badges")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  override fun toString(): String = "GeneratedJsonAdapter(BadgesOutput)"

  override fun fromJson(reader: JsonReader): BadgesOutput {
    // Collects error messages rather than throwing on the first one, so that a single exception
    // can report every field that was null. Because it is a Set, identical messages appear only
    // once.
    var __exception: Set<String?> = emptySet()
    var badges: Map<String, Int>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped together with their values, so extra server fields
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val badges__ = booleanAdapter.fromJson(reader)
          // An explicit JSON null adds an error but does not stop reading. An absent "badges"
          // leaves the variable null and is not treated as an error.
          if (badges__ == null) __exception = __exception +
              Util.unexpectedNull("badges", "badges", reader).message
          else badges = badges__
        }
        1 -> {
          val __type__ = stringAdapter.fromJson(reader)
          if (__type__ == null) __exception = __exception +
              Util.unexpectedNull("__type", "__type", reader).message
          else __type = __type__
        }
        2 -> {
          val objectId__ = stringAdapter.fromJson(reader)
          if (objectId__ == null) __exception = __exception +
              Util.unexpectedNull("objectId", "objectId", reader).message
          else objectId = objectId__
        }
        3 -> {
          val className__ = stringAdapter.fromJson(reader)
          if (className__ == null) __exception = __exception +
              Util.unexpectedNull("className", "className", reader).message
          else className = className__
        }
      }
    }
    reader.endObject()
    // This is thrown only after endObject, so the reader has already consumed the whole object.
    // For example, {"badges":{"x":3},"objectId":null} fails with one message, naming objectId.
    if (__exception.size != 0) throw JsonDataException(__exception.joinToString("\n"))
    // A missing "badges" gives an empty map, the same as the constructor default.
    val result = BadgesOutput(badges ?: emptyMap())
    // The inherited fields are assigned only when the JSON gave them, so their base-class defaults
    // remain otherwise.
    if (__type != null) result.type = __type
    if (objectId != null) result.objectId = objectId
    if (className != null) result.className = className
    return result
  }

  override fun toJson(writer: JsonWriter, value: BadgesOutput?) {
    // A null value is rejected; nullable writing needs the nullSafe wrapper that the message
    // names.
    if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("badges")
    booleanAdapter.toJson(writer, value.badges)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
