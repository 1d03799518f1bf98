/*
 * Converts DocCaptureShowcaseConfirmBottomSheetOutput to and from JSON. title and cta are required
 * and non-null, while items is optional, and a bit mask records whether it appeared so that an
 * absent list keeps the class's emptyList() default. All reading problems are gathered and thrown
 * together as one JsonDataException after the object is consumed. The "__type", "objectId" and
 * "className" keys are set on the result after construction.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

@Suppress("DEPRECATION", "NAME_SHADOWING", "NOTHING_TO_OVERRIDE")
public class DocCaptureShowcaseConfirmBottomSheetOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DocCaptureShowcaseConfirmBottomSheetOutput>() {
  /**
   * Index order matches the when branches in fromJson; items sits at index 1, which is why its
   * mask bit is bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items", "cta", "__type",
      "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * MutableList::class.java is java.util.List, so this is the same List<String> type the model
   * declares.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): DocCaptureShowcaseConfirmBottomSheetOutput {
    // Every problem found while reading is collected and reported in a single exception.
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var titleWasNull = false
    reader.beginObject()
    // A cleared bit marks an optional property that was present in the JSON.
    var _mask_0 = -1
    var items: List<String>? = null
    var cta: String? = null
    var ctaWasNull = false
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
            titleWasNull = true
          } else {
            title = value
          }
        }
        // The bit is cleared even when items is null, but that case has already added an error, so
        // construction is never reached with a cleared bit and a null list.
        1 -> {
          val value = this.listOfStringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("items", "items", reader).message
          } else {
            items = value
          }
          _mask_0 = _mask_0 and 0xfffffffd.toInt()
        }
        2 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("cta", "cta", reader).message
            ctaWasNull = true
          } else {
            cta = value
          }
        }
        3 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        4 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        5 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            className = value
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
    // A field that was explicitly null already has its error, so only fields that never appeared
    // get a missing-property message.
    if (!titleWasNull && title == null) {
      errors = errors + EventModel.missingProperty("title", "title", reader).message
    }
    if (!ctaWasNull && cta == null) {
      errors = errors + EventModel.missingProperty("cta", "cta", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xfffffffd is -1 with only bit 1 cleared, meaning items was present, so its parsed value is
    // passed. For example, {"title":"A","cta":"B"} leaves the mask at -1 and takes the second
    // branch, where the constructor's emptyList() default applies.
    if (_mask_0 == 0xfffffffd.toInt()) {
      return DocCaptureShowcaseConfirmBottomSheetOutput(title = title!!, items = items!!, cta = cta!!).apply {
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
    } else {
      return DocCaptureShowcaseConfirmBottomSheetOutput(title = title!!, cta = cta!!).apply {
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
  }

  /**
   * A null value is rejected rather than written; names go out in table order, with the type
   * property written under "__type".
   */
  public override fun toJson(writer: JsonWriter, value: DocCaptureShowcaseConfirmBottomSheetOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("items")
    this.listOfStringAdapter.toJson(writer, value.items)
    writer.name("cta")
    this.stringAdapter.toJson(writer, value.cta)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("MireLiaShowcaseConfirmBottomSheetOutput").append(')') }
}
