/*
 * Decodes and encodes AppFeatures as a JSON object with four known keys, handing each nested value
 * to an adapter obtained from the shared Moshi instance. fromJson accepts the keys in any order
 * and tracks which were present in a four-bit mask. It collects null errors for the three
 * non-nullable fields, and only after the closing brace does it either throw them all or build the
 * object with defaults for missing keys. toJson always writes all four keys in a fixed order.
 */
package com.soldania.core.data.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppFeaturesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppFeatures>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering
   * these names requires matching changes to the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabledFeatures", "abFeatures",
      "abFeaturesBeforeSignUp", "directSupport")

  private val enabledFeaturesAdapter: JsonAdapter<EnabledFeatures> =
      moshi.adapter(EnabledFeatures::class.java, emptySet(), "enabledFeatures")

  private val abFeaturesAdapter: JsonAdapter<AbFeatures> = moshi.adapter(AbFeatures::class.java,
      emptySet(), "abFeatures")

  private val abFeaturesBeforeSignUpAdapter: JsonAdapter<AbFeaturesBeforeSignUp> =
      moshi.adapter(AbFeaturesBeforeSignUp::class.java, emptySet(), "abFeaturesBeforeSignUp")

  /**
   * Declared nullable to match the nullable directSupport field, the only field for which fromJson
   * accepts a JSON null.
   */
  private val directSupportAdapter: JsonAdapter<DirectSupport?> =
      moshi.adapter(DirectSupport::class.java, emptySet(), "directSupport")

  override fun fromJson(reader: JsonReader): AppFeatures {
    var errors: Set<String?> = emptySet()
    var enabledFeaturesValue: EnabledFeatures? = null
    var abFeaturesValue: AbFeatures? = null
    var abFeaturesBeforeSignUpValue: AbFeaturesBeforeSignUp? = null
    var directSupportValue: DirectSupport? = null
    // Bits 0 to 3 stand for enabledFeatures, abFeatures, abFeaturesBeforeSignUp and directSupport;
    // clearing all four turns -1 into -16.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val enabledFeaturesValue_ = enabledFeaturesAdapter.fromJson(reader)
          if (enabledFeaturesValue_ == null) {
            errors = errors + Util.unexpectedNull("enabledFeatures", "enabledFeatures", reader).message
          } else {
            enabledFeaturesValue = enabledFeaturesValue_
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          val abFeaturesValue_ = abFeaturesAdapter.fromJson(reader)
          if (abFeaturesValue_ == null) {
            errors = errors + Util.unexpectedNull("abFeatures", "abFeatures", reader).message
          } else {
            abFeaturesValue = abFeaturesValue_
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          val abFeaturesBeforeSignUpValue_ = abFeaturesBeforeSignUpAdapter.fromJson(reader)
          if (abFeaturesBeforeSignUpValue_ == null) {
            // Errors go into a Set that is joined with newlines at the end, so several null fields
            // are reported in one JsonDataException.
            errors = errors +
                Util.unexpectedNull("abFeaturesBeforeSignUp", "abFeaturesBeforeSignUp", reader).message
          } else {
            abFeaturesBeforeSignUpValue = abFeaturesBeforeSignUpValue_
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // A null here is stored as is and still clears bit 3, since directSupport has no error
          // path.
          directSupportValue = directSupportAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Example: an object containing all four keys gives -16 and the direct call. {"abFeatures":{}}
    // clears only bit 1, leaving -3, so enabledFeatures and abFeaturesBeforeSignUp fall back to
    // empty instances and directSupport stays null.
    @Suppress("KotlinConstantConditions", "USELESS_CAST")
    return if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      AppFeatures(
          enabledFeatures = enabledFeaturesValue!!,
          abFeatures = abFeaturesValue!!,
          abFeaturesBeforeSignUp = abFeaturesBeforeSignUpValue!!,
          directSupport = directSupportValue
      )
    } else {
      // Use the defaults for parameters that were not read
      AppFeatures(
          enabledFeatures = enabledFeaturesValue ?: EnabledFeatures(),
          abFeatures = abFeaturesValue ?: AbFeatures(),
          abFeaturesBeforeSignUp = abFeaturesBeforeSignUpValue ?: AbFeaturesBeforeSignUp(),
          directSupport = directSupportValue
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AppFeatures?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabledFeatures")
    enabledFeaturesAdapter.toJson(writer, value.enabledFeatures)
    writer.name("abFeatures")
    abFeaturesAdapter.toJson(writer, value.abFeatures)
    writer.name("abFeaturesBeforeSignUp")
    abFeaturesBeforeSignUpAdapter.toJson(writer, value.abFeaturesBeforeSignUp)
    writer.name("directSupport")
    directSupportAdapter.toJson(writer, value.directSupport)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppFeatures)"
}
