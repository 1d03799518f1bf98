/*
 * Converts DocCaptureCameraConfigOutput to and from JSON with Moshi, covering its four properties
 * and the inherited __type, objectId and className keys. fromJson walks the object once and keeps
 * each decoded value in a local. It gathers every null or missing-key problem into one set, so a
 * single JsonDataException lists them all. toJson writes the same seven names in a fixed order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocCaptureCameraConfigOutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocCaptureCameraConfigOutput>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("side",
      "overlayType", "controlDescription", "instructions", "__type", "objectId", "className")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "side")

  private val nullableStringAdapter1: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "overlayType")

  private val nullableDocCaptureInstructionOutputAdapter:
      JsonAdapter<DocCaptureInstructionOutput?> = moshi.adapter(DocCaptureInstructionOutput::class.java,
      emptySet(), "instructions")

  override fun fromJson(reader: JsonReader): DocCaptureCameraConfigOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // _mask starts with every bit set, and reading overlayType clears bit 1. The _mask0 to _mask2
    // flags record that side, controlDescription or instructions arrived as an explicit null.
    var _mask: Int = 0xffffffff.toInt()
    var _mask0 = 0
    var _mask1 = 0
    var _mask2 = 0
    var side: String? = null
    var overlayType: String? = null
    var controlDescription: String? = null
    var instructions: DocCaptureInstructionOutput? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is reported here and flagged, so the check after the loop adds no
        // second, missing-property message for the same key. For {"side": null} the set ends with
        // one unexpected-null entry for side.
        0 -> side = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("side", "side", reader).message
          _mask0 = _mask0 or 0x1
          null
        }
        1 -> {
          overlayType = nullableStringAdapter1.fromJson(reader)
          // $mask is inverted
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> controlDescription = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("controlDescription", "controlDescription", reader).message
          _mask1 = _mask1 or 0x1
          null
        }
        3 -> instructions = nullableDocCaptureInstructionOutputAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("instructions", "instructions", reader).message
          _mask2 = _mask2 or 0x1
          null
        }
        // A null for an inherited key is reported, and the value read before it (null at first) is
        // kept.
        4 -> __type = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          __type
        }
        5 -> objectId = nullableStringAdapter.fromJson(reader) ?: run {
          errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          objectId
        }
        6 -> className = nullableStringAdapter.fromJson(reader) ?: run {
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
    // Only keys that never appeared get a missing-property message, because an explicit null
    // already set its flag in the loop.
    if (_mask0 == 0 && side == null) {
      errors = errors + Util.missingProperty("side", "side", reader).message
    }
    if (_mask1 == 0 && controlDescription == null) {
      errors = errors + Util.missingProperty("controlDescription", "controlDescription", reader).message
    }
    if (_mask2 == 0 && instructions == null) {
      errors = errors + Util.missingProperty("instructions", "instructions", reader).message
    }
    // Errors are thrown together only after endObject, so one exception lists every problem in the
    // object, one message per line.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // overlayType was read, so no default is needed
    if (_mask == 0xfffffffd.toInt()) {
      return DocCaptureCameraConfigOutput(
        side = side!!,
        overlayType = overlayType,
        controlDescription = controlDescription!!,
        instructions = instructions!!
      ).apply {
          // The inherited fields are assigned only when the JSON supplied them; otherwise they
          // keep their base-class values.
          if (__type != null) this.__type = __type
          if (objectId != null) this.objectId = objectId
          if (className != null) this.className = className
      }
    } else {
      @Suppress("UNCHECKED_CAST") return DocCaptureCameraConfigOutput(
        side = side!!,
        controlDescription = controlDescription!!,
        instructions = instructions!!
      ).apply {
          if (__type != null) this.__type = __type
          if (objectId != null) this.objectId = objectId
          if (className != null) this.className = className
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: DocCaptureCameraConfigOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are written in the same order as options, inherited ones included, so
    // fromJson can read the output back.
    writer.beginObject()
    writer.name("side")
    nullableStringAdapter.toJson(writer, value.side)
    writer.name("overlayType")
    nullableStringAdapter1.toJson(writer, value.overlayType)
    writer.name("controlDescription")
    nullableStringAdapter.toJson(writer, value.controlDescription)
    writer.name("instructions")
    nullableDocCaptureInstructionOutputAdapter.toJson(writer, value.instructions)
    writer.name("__type")
    nullableStringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    nullableStringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    nullableStringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MireLiaCameraConfigOutput)"
}
