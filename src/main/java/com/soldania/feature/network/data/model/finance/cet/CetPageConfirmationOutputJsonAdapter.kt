/*
 * Converts between a JSON object and a CetPageConfirmationOutput with Moshi. fromJson reads the
 * eight keys in any order into nullable locals. It collects each problem as a message rather than
 * stopping at the first one. Once the object has ended it either throws one JsonDataException
 * holding all the messages, or it builds the result and then copies __type, objectId and className
 * onto it. toJson writes every key in a fixed order. The member adapters are looked up once, in
 * the constructor, and reused on each call.
 */
package com.soldania.feature.network.data.model.finance.cet

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.soldania.core.network.model.type

internal class CetPageConfirmationOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CetPageConfirmationOutput>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order; a key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "subtitle",
      "hasRib",
      "content",
      "blocs",
      "__type",
      "objectId",
      "className")

  /**
   * One String adapter serves title, subtitle, __type, objectId and className, both when reading
   * and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasRib")

  private val contentAdapter: JsonAdapter<List<CetPageConfirmationContentOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CetPageConfirmationContentOutput::class.java), emptySet(), "content")

  private val blocsAdapter: JsonAdapter<List<DSBlocInfoOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DSBlocInfoOutput::class.java),
      emptySet(), "blocs")

  override fun fromJson(reader: JsonReader): CetPageConfirmationOutput {
    var result: CetPageConfirmationOutput? = null
    var errors = setOf<String?>()
    reader.beginObject()
    var title: String? = null
    // titleSet, subtitleSet and hasRibSet are raised only when the key held a JSON null, which is
    // already reported as unexpected, so the check after the loop does not add a second,
    // missing-property message for the same field.
    var titleSet = false
    var subtitle: String? = null
    var subtitleSet = false
    var hasRib: Boolean? = null
    var hasRibSet = false
    // content and blocs start as null rather than a default, so after the loop an absent key can
    // be told apart and left to the constructor.
    var content: List<CetPageConfirmationContentOutput>? = null
    var blocs: List<DSBlocInfoOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var `className`: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null records an error and moves on to the next key, leaving title null; the
          // loop keeps reading so that later problems are reported too.
          title = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("title", "title", reader).message
            titleSet = true
            continue
          }
        }
        1 -> {
          subtitle = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("subtitle", "subtitle", reader).message
            subtitleSet = true
            continue
          }
        }
        2 -> {
          hasRib = booleanAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("hasRib", "hasRib", reader).message
            hasRibSet = true
            continue
          }
        }
        3 -> {
          // content and blocs may be absent but not null: {"content": null} is an error, not a
          // fall-back to the default.
          content = contentAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("content", "content", reader).message
            continue
          }
        }
        4 -> {
          blocs = blocsAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("blocs", "blocs", reader).message
            continue
          }
        }
        5 -> {
          __type = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("__type", "__type", reader).message
            continue
          }
        }
        6 -> {
          objectId = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
            continue
          }
        }
        7 -> {
          `className` = stringAdapter.fromJson(reader) ?: run {
            errors += Util.unexpectedNull("className", "className", reader).message
            continue
          }
        }
        -1 -> {
          // Both the name and its value are consumed so the reader stays positioned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title": null, "hasRib": true} yields two messages, unexpected null for title and
    // missing subtitle, joined by a newline in one exception.
    if (!titleSet && title == null) {
      errors += Util.missingProperty("title", "title", reader).message
    }
    if (!subtitleSet && subtitle == null) {
      errors += Util.missingProperty("subtitle", "subtitle", reader).message
    }
    if (!hasRibSet && hasRib == null) {
      errors += Util.missingProperty("hasRib", "hasRib", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    } else {
      // Absent content or blocs fall back to the constructor defaults
      result = when {
        // A constructor default applies only when its argument is left out, so each mix of present
        // and absent content and blocs needs its own call; for example, content read and blocs
        // absent takes the second branch. The !! cannot fail here, because an empty error set
        // means title, subtitle and hasRib were all read as non-null.
        content != null && blocs != null -> CetPageConfirmationOutput(title = title!!,
            subtitle = subtitle!!,
            hasRib = hasRib!!,
            content = content,
            blocs = blocs)
        content != null -> CetPageConfirmationOutput(title = title!!,
            subtitle = subtitle!!,
            hasRib = hasRib!!,
            content = content)
        blocs != null -> CetPageConfirmationOutput(title = title!!,
            subtitle = subtitle!!,
            hasRib = hasRib!!,
            blocs = blocs)
        else -> CetPageConfirmationOutput(title = title!!,
            subtitle = subtitle!!,
            hasRib = hasRib!!)
      }
      // These three values are not constructor arguments, so they are assigned after construction
      // and only when the JSON held them; otherwise the object keeps its own values.
      if (__type != null) {
        result.type = __type
      }
      if (objectId != null) {
        result.objectId = objectId
      }
      if (`className` != null) {
        result.className = `className`
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CetPageConfirmationOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional keys are written too, and type goes under __type so that fromJson reads it back.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("hasRib")
    booleanAdapter.toJson(writer, value_.hasRib)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("blocs")
    blocsAdapter.toJson(writer, value_.blocs)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.`className`)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CetPageConfirmationOutput").append(')') }
}
