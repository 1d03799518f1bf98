/*
 * Converts BootFeatureOutput to and from JSON with Moshi, handing each field to a child adapter
 * taken from the Moshi instance at construction. fromJson reads fields into locals and gathers
 * every null-value problem into a set of messages. It throws them together only after the whole
 * object has been read. The four constructor properties are tracked in a bit mask, so properties
 * missing from the JSON fall back to their declared defaults, while __type, objectId and className
 * are set on the built object afterwards. toJson writes all seven names in a fixed order.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.soldania.core.network.model.type

public class BootFeatureOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BootFeatureOutput>() {
  /**
   * selectName returns the position of a name in this list, so this order fixes the numbers
   * matched by the when branches in fromJson: flag is 0 and className is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flag", "abTesting",
      "abTestingBeforeSignUp", "directSupport", "__type", "objectId", "className")

  private val flagAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "flag")

  /**
   * Shared by abTesting and abTestingBeforeSignUp, which are both maps from String to Int.
   */
  private val abTestingAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "abTesting")

  /**
   * Its result is stored without a null check, so an explicit JSON null gives a null
   * directSupport.
   */
  private val directSupportAdapter: JsonAdapter<BootFeatureDirectSupportOutput> =
      moshi.adapter(BootFeatureDirectSupportOutput::class.java, emptySet(), "directSupport")

  /**
   * Reads and writes the three string fields __type, objectId and className.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append("(").append("BootFeatureOutput").append(")") }

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): BootFeatureOutput {
    var flag: Map<String, Boolean>? = null
    var abTesting: Map<String, Int>? = null
    var abTestingBeforeSignUp: Map<String, Int>? = null
    var directSupport: BootFeatureDirectSupportOutput? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Each bit still set marks a property absent from the JSON, which keeps its default value.
    var mask0 = -1
    // A set, so identical messages are kept only once; each entry becomes one line of the
    // exception thrown after endObject.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val flagValue = flagAdapter.fromJson(reader)
          if (flagValue == null) {
            errors += Util.unexpectedNull("flag", "flag", reader).message
          } else {
            flag = flagValue
          }
          // The bit is cleared even when the value was null, because that case is already in
          // errors and fromJson throws before the mask is checked.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          val abTestingValue = abTestingAdapter.fromJson(reader)
          if (abTestingValue == null) {
            errors += Util.unexpectedNull("abTesting", "abTesting", reader).message
          } else {
            abTesting = abTestingValue
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // Read with the same adapter as abTesting, since both have the type Map<String, Int>.
          val abTestingBeforeSignUpValue = abTestingAdapter.fromJson(reader)
          if (abTestingBeforeSignUpValue == null) {
            errors += Util.unexpectedNull("abTestingBeforeSignUp", "abTestingBeforeSignUp",
                reader).message
          } else {
            abTestingBeforeSignUp = abTestingBeforeSignUpValue
          }
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // No null check here: a null value is stored and the bit is still cleared, so the
          // constructor receives null instead of the default.
          directSupport = directSupportAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // The three string fields in this and the next two branches leave mask0 untouched
          // because they are not constructor parameters.
          val typeValue = stringAdapter.fromJson(reader)
          if (typeValue == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = typeValue
          }
        }
        5 -> {
          val objectIdValue = stringAdapter.fromJson(reader)
          if (objectIdValue == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = objectIdValue
          }
        }
        6 -> {
          val classNameValue = stringAdapter.fromJson(reader)
          if (classNameValue == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = classNameValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so reading
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) throw JsonDataException(errors.joinToString("\n"))
    // -1 has every bit set, and clearing bits 1, 2, 4 and 8 leaves -16, which means all four
    // constructor properties were present. In that case the casts hold, because a present but null
    // map would have thrown on the line above. If only abTestingBeforeSignUp is absent, mask0 ends
    // as -12, so bit 4 stays set and the reflective path fills that property with its default.
    val result: BootFeatureOutput = if (mask0 == -16) {
      BootFeatureOutput(
          flag = flag as Map<String, Boolean>,
          abTesting = abTesting as Map<String, Int>,
          abTestingBeforeSignUp = abTestingBeforeSignUp as Map<String, Int>,
          directSupport = directSupport)
    } else {
      // Absent properties take their defaults through the default-arguments constructor.
      BootFeatureOutput::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
          Map::class.java, BootFeatureDirectSupportOutput::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .newInstance(flag, abTesting, abTestingBeforeSignUp, directSupport, mask0, null)
    }
    // These are assigned only when the JSON held them, so an absent name leaves whatever value the
    // object was built with.
    return result.apply {
        type?.let { this.type = it }
        objectId?.let { this.objectId = it }
        className?.let { this.className = it }
    }
  }

  /**
   * There is no mask on the write side: every name is written, whatever value the object holds.
   */
  public override fun toJson(writer: JsonWriter, value: BootFeatureOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flag")
    flagAdapter.toJson(writer, value.flag)
    writer.name("abTesting")
    abTestingAdapter.toJson(writer, value.abTesting)
    writer.name("abTestingBeforeSignUp")
    abTestingAdapter.toJson(writer, value.abTestingBeforeSignUp)
    writer.name("directSupport")
    directSupportAdapter.toJson(writer, value.directSupport)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
