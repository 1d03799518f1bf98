/*
 * Converts UiCtaOutput to and from JSON with Moshi, including the base-class fields "__type",
 * "objectId" and "className". fromJson reads the whole object, collecting errors for explicit
 * nulls and for a missing "action", and then throws them all at once. A successful result always
 * has an action, while a missing title falls back to "".
 */
package com.soldania.feature.network.data.model.ui

import com.soldania.feature.network.data.model.LinkActionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

class UiCtaOutputJsonAdapter(moshi: Moshi) : JsonAdapter<UiCtaOutput>() {
  /**
   * Each name's position is the index that selectName returns and that the when branches below
   * handle.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "action", "__type", "objectId", "className")

  /**
   * One String adapter serves title and all three base-class fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val linkActionOutputAdapter: JsonAdapter<LinkActionOutput> =
      moshi.adapter(LinkActionOutput::class.java, emptySet(), "action")

  override fun toString(): String = "GeneratedJsonAdapter(UiCtaOutput)"

  override fun fromJson(reader: JsonReader): UiCtaOutput {
    // All error messages gather here, so one JsonDataException can list several bad fields.
    var __exception: Set<String?> = emptySet()
    var title: String? = null
    var action: LinkActionOutput? = null
    // Tells an explicit null apart from a key that is absent. Without it, {"action":null} would
    // report both an unexpected null and a missing property.
    var actionWasNull = false
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val title__ = stringAdapter.fromJson(reader)
          // A null title is an error, but a missing title is not; it later becomes "".
          if (title__ == null) __exception = __exception +
              Util.unexpectedNull("title", "title", reader).message
          else title = title__
        }
        1 -> {
          val action__ = linkActionOutputAdapter.fromJson(reader)
          if (action__ == null) {
            __exception = __exception + Util.unexpectedNull("action", "action", reader).message
            actionWasNull = true
          } else action = action__
        }
        2 -> {
          val __type__ = stringAdapter.fromJson(reader)
          if (__type__ == null) __exception = __exception +
              Util.unexpectedNull("__type", "__type", reader).message
          else __type = __type__
        }
        3 -> {
          val objectId__ = stringAdapter.fromJson(reader)
          if (objectId__ == null) __exception = __exception +
              Util.unexpectedNull("objectId", "objectId", reader).message
          else objectId = objectId__
        }
        4 -> {
          val className__ = stringAdapter.fromJson(reader)
          if (className__ == null) __exception = __exception +
              Util.unexpectedNull("className", "className", reader).message
          else className = className__
        }
      }
    }
    reader.endObject()
    // "action" is required; report it as missing unless it was given as null
    if (!actionWasNull && action == null) {
      __exception = __exception + Util.missingProperty("action", "action", reader).message
    }
    // Throwing here, after the whole object is read, guarantees that action is non-null on the
    // next line. For example, {"title":"Go"} reaches here with only the missing-action message and
    // throws.
    if (__exception.size != 0) throw JsonDataException(__exception.joinToString("\n"))
    // The !! cannot fail, because every path that leaves action null has already added an error
    // and thrown.
    val result = UiCtaOutput(title ?: "", action!!)
    // Base-class fields are set only when present, so a value that is absent keeps its inherited
    // default.
    if (__type != null) result.type = __type
    if (objectId != null) result.objectId = objectId
    if (className != null) result.className = className
    return result
  }

  override fun toJson(writer: JsonWriter, value: UiCtaOutput?) {
    // Null values are rejected unless the adapter is wrapped with nullSafe.
    if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("action")
    // The nested action is written through Moshi's LinkActionOutput adapter, in the same way it is
    // read.
    linkActionOutputAdapter.toJson(writer, value.action)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
