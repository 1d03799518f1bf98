/*
 * Converts JSON objects to WorkerHelpCenterContentPageOutput and back with Moshi, handing each
 * field to a per-type adapter taken from the Moshi instance at construction. fromJson reads keys
 * in any order and records in a bit mask which defaulted constructor parameters it saw. It
 * collects null-value errors and throws them together. It then builds the object through the plain
 * constructor when all fields were seen, or otherwise through the Kotlin synthetic defaults
 * constructor, found by reflection and cached. The inherited __type, objectId and className are
 * set on the built object afterwards, and toJson writes all eight keys.
 */
package com.soldania.feature.network.data.model.helpcenter

import com.soldania.feature.network.data.model.ui.UiCtaOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [WorkerHelpCenterContentPageOutput].
 */
class WorkerHelpCenterContentPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerHelpCenterContentPageOutput>() {
  /**
   * The position of each name in this list is the number selectName returns, so the when branches
   * in fromJson depend on this exact order. A name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "cta",
      "slaInHours", "disableSecondaryCta", "__type", "objectId", "className")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val ctaAdapter: JsonAdapter<UiCtaOutput?> = moshi.adapter(UiCtaOutput::class.java,
      emptySet(), "cta")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "slaInHours")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "disableSecondaryCta")

  /**
   * Holds the synthetic constructor after the first fromJson call that needs defaults, so the
   * reflective lookup is not repeated. It is volatile so a value stored by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<WorkerHelpCenterContentPageOutput>? = null

  override fun fromJson(reader: JsonReader): WorkerHelpCenterContentPageOutput {
    var errors: Set<String?> = emptySet()
    var title: String? = null
    var body: String? = null
    var cta: UiCtaOutput? = null
    var slaInHours: Int = 0
    var disableSecondaryCta: Boolean = false
    var iziCoreNetworkObjectJsonString: String? = null
    var iziCoreNetworkObjectObjectId: String? = null
    var iziCoreNetworkObjectClassName: String? = null
    reader.beginObject()
    // Starts with every bit set. Each of the five defaulted parameters clears its own bit when its
    // key is read, from bit 0 for title up to bit 4 for disableSecondaryCta.
    var _mask0 = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title
          val value = stringAdapter.fromJson(reader)
          // A JSON null for a non-null field is recorded rather than thrown at once, so one
          // exception can name every such field. The bit is still cleared below.
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
          } else {
            title = value
          }
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // body
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("body", "body", reader).message
          } else {
            body = value
          }
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // cta
          cta = ctaAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // slaInHours
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("slaInHours", "slaInHours", reader).message
          } else {
            slaInHours = value
          }
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // disableSecondaryCta
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("disableSecondaryCta", "disableSecondaryCta",
                reader).message
          } else {
            disableSecondaryCta = value
          }
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        // The inherited fields leave the mask alone because they are not constructor parameters.
        5 -> {
          // __type
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            iziCoreNetworkObjectJsonString = value
          }
        }
        6 -> {
          // objectId
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            iziCoreNetworkObjectObjectId = value
          }
        }
        7 -> {
          // className
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            iziCoreNetworkObjectClassName = value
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
    // Errors are checked only after endObject, so the whole object is consumed before the adapter
    // fails.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The mask equals 0xffffffe0 only when all five low bits were cleared, meaning every key was
    // present. The casts are then sound, because a null title or body would already have thrown.
    // Example: a payload with only title and body clears bits 0 and 1, leaving 0xfffffffc, so the
    // reflective branch runs instead.
    @Suppress("UNCHECKED_CAST")
    return if (_mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WorkerHelpCenterContentPageOutput(
        title = title as String,
        body = body as String,
        cta = cta,
        slaInHours = slaInHours,
        disableSecondaryCta = disableSecondaryCta
      ).apply {
        // Inherited values are applied only when their key was present. Otherwise the object keeps
        // the values it was constructed with.
        if (iziCoreNetworkObjectJsonString != null) __type = iziCoreNetworkObjectJsonString!!
        if (iziCoreNetworkObjectObjectId != null) objectId = iziCoreNetworkObjectObjectId!!
        if (iziCoreNetworkObjectClassName != null) className = iziCoreNetworkObjectClassName!!
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<WorkerHelpCenterContentPageOutput> =
          this.constructorRef ?: WorkerHelpCenterContentPageOutput::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, UiCtaOutput::class.java,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the synthetic constructor to use defaults for each parameter whose bit is
      // still set, ignoring the placeholder passed for it. A missing title therefore arrives as
      // null here but ends up as "". The trailing null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
        /* title = */title,
        /* body = */body,
        /* cta = */cta,
        /* slaInHours = */slaInHours,
        /* disableSecondaryCta = */disableSecondaryCta,
        /* mask0 = */_mask0,
        /* DefaultConstructorMarker = */null
      ).apply {
        if (iziCoreNetworkObjectJsonString != null) __type = iziCoreNetworkObjectJsonString!!
        if (iziCoreNetworkObjectObjectId != null) objectId = iziCoreNetworkObjectObjectId!!
        if (iziCoreNetworkObjectClassName != null) className = iziCoreNetworkObjectClassName!!
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkerHelpCenterContentPageOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in this fixed order, followed by the three inherited fields.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("cta")
    ctaAdapter.toJson(writer, value.cta)
    writer.name("slaInHours")
    intAdapter.toJson(writer, value.slaInHours)
    writer.name("disableSecondaryCta")
    booleanAdapter.toJson(writer, value.disableSecondaryCta)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerHelpCenterContentPageOutput)"
}
