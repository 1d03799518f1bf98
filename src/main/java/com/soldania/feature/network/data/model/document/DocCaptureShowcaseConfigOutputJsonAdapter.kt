/*
 * Converts DocCaptureShowcaseConfigOutput to and from JSON. title, instructions and cta are
 * required and non-null; illustrationKey, dismissCta and confirmBottomSheet are optional and
 * tracked in a bit mask, so absent ones keep the class's declared defaults. fromJson collects all
 * problems and throws them as one JsonDataException. It then builds the object through the plain
 * constructor when every optional key appeared, and otherwise through a reflectively loaded
 * constructor that takes the mask. The "__type", "objectId" and "className" keys are copied on
 * afterwards, and toJson writes all nine names in table order.
 */
package com.soldania.feature.network.data.model.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.type

@Suppress("DEPRECATION", "NAME_SHADOWING", "NOTHING_TO_OVERRIDE")
public class DocCaptureShowcaseConfigOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DocCaptureShowcaseConfigOutput>() {
  /**
   * Index order drives the when branches in fromJson, and mask bits are tied to these indices (bit
   * 0 illustrationKey, bit 4 dismissCta, bit 5 confirmBottomSheet), so reordering names means
   * updating the mask constants too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("illustrationKey", "title",
      "instructions", "cta", "dismissCta", "confirmBottomSheet", "__type", "objectId",
      "className")

  /**
   * Shared by illustrationKey and dismissCta, whose null results are stored as they come, unlike
   * the required strings read through stringAdapter, which are null-checked.
   */
  private val illustrationKeyAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "illustrationKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val instructionsAdapter: JsonAdapter<DocCaptureInstructionOutput> =
      moshi.adapter<DocCaptureInstructionOutput>(DocCaptureInstructionOutput::class.java,
      emptySet(), "instructions")

  private val confirmBottomSheetAdapter:
      JsonAdapter<DocCaptureShowcaseConfirmBottomSheetOutput> =
      moshi.adapter<DocCaptureShowcaseConfirmBottomSheetOutput>(DocCaptureShowcaseConfirmBottomSheetOutput::class.java,
      emptySet(), "confirmBottomSheet")

  // Constructor that fills in the defaults for the properties absent from the JSON.
  @Volatile
  private var constructorRef: Constructor<DocCaptureShowcaseConfigOutput>? = null

  public override fun fromJson(reader: JsonReader): DocCaptureShowcaseConfigOutput {
    // Every problem found while reading is collected and reported in a single exception.
    var errors: Set<String?> = emptySet()
    var illustrationKey: String? = null
    reader.beginObject()
    // A cleared bit marks an optional property that was present in the JSON.
    var _mask_0 = -1
    var title: String? = null
    var titleWasNull = false
    var instructions: DocCaptureInstructionOutput? = null
    var instructionsWasNull = false
    var cta: String? = null
    var ctaWasNull = false
    var dismissCta: String? = null
    var confirmBottomSheet: DocCaptureShowcaseConfirmBottomSheetOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // The bit is cleared even for a JSON null, so an explicit null overrides the default with
        // null, while an absent key keeps the default.
        0 -> {
          illustrationKey = this.illustrationKeyAdapter.fromJson(reader)
          _mask_0 = _mask_0 and 0xfffffffe.toInt()
        }
        1 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("title", "title", reader).message
            titleWasNull = true
          } else {
            title = value
          }
        }
        // A null instructions object is reported here, and the flag stops it from also being
        // reported as missing after the loop.
        2 -> {
          val value = this.instructionsAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("instructions", "instructions",
                reader).message
            instructionsWasNull = true
          } else {
            instructions = value
          }
        }
        3 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("cta", "cta", reader).message
            ctaWasNull = true
          } else {
            cta = value
          }
        }
        4 -> {
          // dismissCta clears bit 4 (0xffffffef); confirmBottomSheet below clears bit 5
          // (0xffffffdf).
          dismissCta = this.illustrationKeyAdapter.fromJson(reader)
          _mask_0 = _mask_0 and 0xffffffef.toInt()
        }
        5 -> {
          confirmBottomSheet = this.confirmBottomSheetAdapter.fromJson(reader)
          _mask_0 = _mask_0 and 0xffffffdf.toInt()
        }
        6 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            type = value
          }
        }
        7 -> {
          val value = this.stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        8 -> {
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
    // Only required fields that neither appeared nor were explicitly null get a missing-property
    // message, so each field contributes at most one error.
    if (!titleWasNull && title == null) {
      errors = errors + EventModel.missingProperty("title", "title", reader).message
    }
    if (!instructionsWasNull && instructions == null) {
      errors = errors + EventModel.missingProperty("instructions", "instructions", reader).message
    }
    if (!ctaWasNull && cta == null) {
      errors = errors + EventModel.missingProperty("cta", "cta", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xffffffce is -1 with bits 0, 4 and 5 cleared (0xff − 0x01 − 0x10 − 0x20 = 0xce), meaning
    // all three optional keys were present, so the direct constructor receives every value and no
    // default is needed.
    if (_mask_0 == 0xffffffce.toInt()) {
      return DocCaptureShowcaseConfigOutput(illustrationKey = illustrationKey, title = title!!,
          instructions = instructions!!, cta = cta!!, dismissCta = dismissCta,
          confirmBottomSheet = confirmBottomSheet).apply {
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
      // Otherwise the Kotlin default-argument constructor is used, taking the six values, the mask
      // and a marker, and using the declared default for each parameter whose bit is still set.
      // With only illustrationKey present the mask is 0xfffffffe, so dismissCta and
      // confirmBottomSheet take their defaults. The lookup is cached in constructorRef, and two
      // threads racing on the first call each find the same constructor.
      val localConstructor = this.constructorRef
          ?: DocCaptureShowcaseConfigOutput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, DocCaptureInstructionOutput::class.java, String::class.java,
          String::class.java, DocCaptureShowcaseConfirmBottomSheetOutput::class.java,
          Int::class.javaPrimitiveType,
          Class.forName("kotlin.jvm.internal.DefaultConstructorMarker")).also {
            this.constructorRef = it }
      // The marker argument is passed as null; failures inside the constructor surface as Java
      // reflection exceptions from newInstance.
      return localConstructor.newInstance(illustrationKey, title, instructions, cta, dismissCta,
          confirmBottomSheet, _mask_0, null).apply {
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
   * Writes all nine names in options-table order, with the type property going out under "__type".
   */
  public override fun toJson(writer: JsonWriter, value: DocCaptureShowcaseConfigOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("illustrationKey")
    this.illustrationKeyAdapter.toJson(writer, value.illustrationKey)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("instructions")
    this.instructionsAdapter.toJson(writer, value.instructions)
    writer.name("cta")
    this.stringAdapter.toJson(writer, value.cta)
    writer.name("dismissCta")
    this.illustrationKeyAdapter.toJson(writer, value.dismissCta)
    writer.name("confirmBottomSheet")
    this.confirmBottomSheetAdapter.toJson(writer, value.confirmBottomSheet)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * Returns a fixed label; neither fromJson nor toJson reads it.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MireLiaShowcaseConfigOutput").append(')') }
}
