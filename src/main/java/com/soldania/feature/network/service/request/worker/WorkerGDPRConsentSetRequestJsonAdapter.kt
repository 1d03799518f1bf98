/*
 * Converts WorkerGDPRConsentSetRequest to and from a JSON object with the keys functional,
 * marketing and advertising, each holding a boolean. Reading walks the object key by key and keeps
 * the last value seen for each key. It gathers every null or missing key into one set of messages
 * before failing, so a single JsonDataException reports all problems at once. Writing emits the
 * three keys in a fixed order and refuses a null value.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

class WorkerGDPRConsentSetRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkerGDPRConsentSetRequest>() {
  /**
   * The key positions here are the indexes matched in fromJson: 0 is functional, 1 is marketing, 2
   * is advertising.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("functional", "marketing",
      "advertising")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "functional")

  @Suppress("REDUNDANT_ELSE", "DEPRECATION")
  override fun fromJson(reader: JsonReader): WorkerGDPRConsentSetRequest {
    var functional: Boolean? = null
    var marketing: Boolean? = null
    var advertising: Boolean? = null
    var errors: Set<String?> = emptySet()
    var functionalSet: Boolean = false
    var marketingSet: Boolean = false
    var advertisingSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val originValue = booleanAdapter.fromJson(reader)
          // An explicit JSON null is recorded as an error and flagged, so the missing-key check
          // after the loop does not add a second message for the same field.
          if (originValue == null) {
            errors += Util.unexpectedNull("functional", "functional", reader).message
            functionalSet = true
          } else {
            functional = originValue
          }
        }
        1 -> {
          val originValue = booleanAdapter.fromJson(reader)
          if (originValue == null) {
            errors += Util.unexpectedNull("marketing", "marketing", reader).message
            marketingSet = true
          } else {
            marketing = originValue
          }
        }
        2 -> {
          val originValue = booleanAdapter.fromJson(reader)
          if (originValue == null) {
            errors += Util.unexpectedNull("advertising", "advertising", reader).message
            advertisingSet = true
          } else {
            advertising = originValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested arrays and objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when the key never appeared, with no null flagged and no value stored. For
    // {"functional":true,"marketing":null} the errors end up as an unexpected-null message for
    // marketing plus a missing-property message for advertising.
    val isFunctionalSetAndNotFailed = !functionalSet && functional == null
    errors = if (isFunctionalSetAndNotFailed) {
      errors + Util.missingProperty("functional", "functional", reader).message
    } else {
      errors
    }
    val isMarketingSetAndNotFailed = !marketingSet && marketing == null
    errors = if (isMarketingSetAndNotFailed) {
      errors + Util.missingProperty("marketing", "marketing", reader).message
    } else {
      errors
    }
    val isAdvertisingSetAndNotFailed = !advertisingSet && advertising == null
    errors = if (isAdvertisingSetAndNotFailed) {
      errors + Util.missingProperty("advertising", "advertising", reader).message
    } else {
      errors
    }
    // Messages are joined with newlines, and because errors is a set, identical messages appear
    // only once.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // These assertions cannot fail, since any field still null here has already added an error and
    // thrown above.
    return WorkerGDPRConsentSetRequest(
        functional = functional!!,
        marketing = marketing!!,
        advertising = advertising!!
    )
  }

  @Suppress("REDUNDANT_ELSE")
  override fun toJson(writer: JsonWriter, value: WorkerGDPRConsentSetRequest?) {
    // A null value is refused rather than written as a JSON null.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    else {
      writer.beginObject()
      writer.name("functional")
      booleanAdapter.toJson(writer, value.functional)
      writer.name("marketing")
      booleanAdapter.toJson(writer, value.marketing)
      writer.name("advertising")
      booleanAdapter.toJson(writer, value.advertising)
      writer.endObject()
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(WorkerGDPRConsentSetRequest)"
}
