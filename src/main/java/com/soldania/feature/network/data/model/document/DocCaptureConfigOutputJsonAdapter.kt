/*
 * Converts DocCaptureConfigOutput to and from JSON with Moshi. fromJson reads each known key into
 * a local and uses a bit mask to track which of the four defaulted properties appeared. It
 * collects every null or missing problem into one set and throws them together as a
 * JsonDataException before building the object. Nested showcaseConfig and cameraConfig objects go
 * to the adapters Moshi returns for those types, and toJson writes all eight keys in options
 * order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocCaptureConfigOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocCaptureConfigOutput>() {
  /**
   * The index order here matches the when branches in fromJson: documentTypes is 0 and className
   * is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("documentTypes",
      "showcaseConfig", "cameraConfig", "pickerTitle", "optional", "__type", "objectId", "className")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "documentTypes")

  private val nullableDocCaptureShowcaseConfigOutputAdapter:
      JsonAdapter<DocCaptureShowcaseConfigOutput?> =
      moshi.adapter(DocCaptureShowcaseConfigOutput::class.java, emptySet(), "showcaseConfig")

  private val nullableDocCaptureCameraConfigOutputAdapter:
      JsonAdapter<DocCaptureCameraConfigOutput?> =
      moshi.adapter(DocCaptureCameraConfigOutput::class.java, emptySet(), "cameraConfig")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pickerTitle")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "optional")

  override fun fromJson(reader: JsonReader): DocCaptureConfigOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // _mask starts as -1, with every bit set. Reading showcaseConfig, cameraConfig, pickerTitle or
    // optional clears bits 1 to 4. _mask0 flags documentTypes arriving as an explicit null.
    var _mask: Int = -1
    var _mask0 = 0
    var documentTypes: List<String?>? = null
    var showcaseConfig: DocCaptureShowcaseConfigOutput? = null
    var cameraConfig: DocCaptureCameraConfigOutput? = null
    var pickerTitle: String? = null
    var optional: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is reported here, and _mask0 stops the check after the loop from adding
        // a second, missing-property message for documentTypes.
        0 -> documentTypes = nullableListOfNullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("documentTypes", "documentTypes", reader).message
          _mask0 = _mask0 or 0x1
          null
        }
        1 -> {
          // Null is accepted for the nested configs: the value is stored as read and no error is
          // added.
          showcaseConfig = nullableDocCaptureShowcaseConfigOutputAdapter.fromJson(reader)
          // $mask is inverted
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          cameraConfig = nullableDocCaptureCameraConfigOutputAdapter.fromJson(reader)
          // $mask is inverted
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          // A null pickerTitle is reported as an error, and the earlier value is kept; that value
          // is null unless the key repeated.
          pickerTitle = nullableStringAdapter.fromJson(reader) ?: run {
            errors = errors + Util.unexpectedNull("pickerTitle", "pickerTitle", reader).message
            pickerTitle
          }
          // $mask is inverted
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          // Likewise, a null optional is an error, and the variable keeps false or the last value
          // read.
          optional = booleanAdapter.fromJson(reader) ?: run {
            errors = errors + Util.unexpectedNull("optional", "optional", reader).message
            optional
          }
          // $mask is inverted
          _mask = _mask and 0xffffffef.toInt()
        }
        // The inherited __type, objectId and className share the pickerTitle string adapter. A
        // null for any of them is reported rather than assigned.
        5 -> __type = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          __type
        }
        6 -> objectId = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          objectId
        }
        7 -> className = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("className", "className", reader).message
          className
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_mask0 == 0 && documentTypes == null) {
      errors = errors + Util.missingProperty("documentTypes", "documentTypes", reader).message
    }
    // Throwing only here lets one exception list every problem in the object, one per line;
    // because errors is a Set, identical messages appear once.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Every property with a default value was read
    if (_mask == 0xffffffe1.toInt()) {
      // An absent pickerTitle becomes the empty string, matching the constructor default.
      return DocCaptureConfigOutput(
        documentTypes = @Suppress("UNCHECKED_CAST") (documentTypes as List<String>),
        showcaseConfig = showcaseConfig,
        cameraConfig = cameraConfig,
        pickerTitle = pickerTitle ?: "",
        optional = optional
      ).apply {
          // Inherited fields are set only when the JSON supplied them; otherwise they keep what
          // the base class holds.
          if (__type != null) this.__type = __type
          if (objectId != null) this.objectId = objectId
          if (className != null) this.className = className
      }
    } else {
      @Suppress("UNCHECKED_CAST") return DocCaptureConfigOutput(
        documentTypes = @Suppress("UNCHECKED_CAST") (documentTypes as List<String>),
        showcaseConfig = showcaseConfig,
        cameraConfig = cameraConfig,
        pickerTitle = pickerTitle ?: "",
        optional = optional
      ).apply {
          if (__type != null) this.__type = __type
          if (objectId != null) this.objectId = objectId
          if (className != null) this.className = className
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: DocCaptureConfigOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documentTypes")
    nullableListOfNullableStringAdapter.toJson(writer, value.documentTypes)
    writer.name("showcaseConfig")
    nullableDocCaptureShowcaseConfigOutputAdapter.toJson(writer, value.showcaseConfig)
    writer.name("cameraConfig")
    nullableDocCaptureCameraConfigOutputAdapter.toJson(writer, value.cameraConfig)
    writer.name("pickerTitle")
    nullableStringAdapter.toJson(writer, value.pickerTitle)
    writer.name("optional")
    booleanAdapter.toJson(writer, value.optional)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MireLiaConfigOutput)"
}
