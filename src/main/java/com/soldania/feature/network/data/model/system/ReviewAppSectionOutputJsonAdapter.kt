/*
 * Converts between a JSON object and a ReviewAppSectionOutput using Moshi's reader and writer.
 * fromJson walks the object once, matching each key to an index through optionNames2 and handing
 * the value to one of three nested adapters; unknown keys are skipped. Field problems are
 * collected into one set rather than thrown one at a time, so a single JsonDataException lists
 * them all, one per line. The three constructor fields are required, while __type, objectId and
 * className are optional and are assigned onto the built object afterwards.
 */
package com.soldania.feature.network.data.model.system

import com.squareup.moshi.internal.Util as EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.soldania.core.network.model.type

/** Moshi adapter for [ReviewAppSectionOutput]; collects every field error and reports them together. */
public class ReviewAppSectionOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewAppSectionOutput>() {
  /**
   * The order of these keys fixes the indices the when in fromJson matches on, from 0 for
   * sectionTitle to 5 for className, so reordering or inserting a name means renumbering those
   * branches.
   */
  private val optionNames2: JsonReader.Options = JsonReader.Options.of(
    "sectionTitle",
    "sectionContent",
    "credentials",
    "__type",
    "objectId",
    "className",
  )

  /**
   * A single String adapter serves sectionTitle, __type, objectId and className, for both reading
   * and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionTitle")

  private val listOfReviewAppOutputAdapter: JsonAdapter<List<ReviewAppOutput>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ReviewAppOutput::class.java), emptySet(), "sectionContent")

  private val reviewAppCredentialOutputAdapter: JsonAdapter<ReviewAppCredentialOutput?> =
    moshi.adapter(ReviewAppCredentialOutput::class.java, emptySet(), "credentials")

  override fun toString(): String = "GeneratedJsonAdapter(ReviewAppSectionOutput)"

  override fun fromJson(reader: JsonReader): ReviewAppSectionOutput {
    // Because this is a set, identical messages collapse into one; each message is taken from the
    // exception Moshi builds, which includes the reader path.
    var errors: Set<String?> = emptySet()
    var sectionTitle: String? = null
    var sectionContent: List<ReviewAppOutput>? = null
    var credentialsField: ReviewAppCredentialOutput? = null
    var typeField: String? = null
    var objectIdField: String? = null
    var classNameField: String? = null
    // A field explicitly set to null is reported once, not again as missing
    var sectionTitleSetToNull = false
    var sectionContentSetToNull = false
    var credentialsSetToNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames2)) {
        -1 -> { reader.skipName(); reader.skipValue() }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          // A JSON null is recorded as an error instead of thrown, so parsing continues and later
          // keys are still checked; if the key repeats, a later non-null value is stored, but the
          // recorded error still fails the parse.
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
            sectionTitleSetToNull = true
          } else {
            sectionTitle = value
          }
        }
        1 -> {
          val value = listOfReviewAppOutputAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
            sectionContentSetToNull = true
          } else {
            sectionContent = value
          }
        }
        2 -> {
          val value = reviewAppCredentialOutputAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("credentials", "credentials", reader).message
            credentialsSetToNull = true
          } else {
            credentialsField = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          // __type may be absent but not null: an explicit null records an error, while a missing
          // key is never reported.
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            typeField = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectIdField = value
          }
        }
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + EventModel.unexpectedNull("className", "className", reader).message
          } else {
            classNameField = value
          }
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Example: {"sectionTitle": null} yields three lines, which are the null error for
    // sectionTitle and missing-property errors for sectionContent and credentials, with no second
    // error for sectionTitle.
    if (!sectionTitleSetToNull && sectionTitle == null) {
      errors = errors + EventModel.missingProperty("sectionTitle", "sectionTitle", reader).message
    }
    if (!sectionContentSetToNull && sectionContent == null) {
      errors = errors + EventModel.missingProperty("sectionContent", "sectionContent", reader).message
    }
    if (!credentialsSetToNull && credentialsField == null) {
      errors = errors + EventModel.missingProperty("credentials", "credentials", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Reaching this point means all three required values were read as non-null, so none of the !!
    // assertions can fail.
    val result = ReviewAppSectionOutput(
      sectionTitle = sectionTitle!!,
      sectionContent = sectionContent!!,
      credentials = credentialsField!!,
    )
    // An optional value is set only when it was present, so an absent key leaves the property as
    // the constructor initialized it.
    if (typeField != null) result.type = typeField
    if (objectIdField != null) result.objectId = objectIdField
    if (classNameField != null) result.className = classNameField
    return result
  }

  override fun toJson(writer: JsonWriter, value: ReviewAppSectionOutput?) {
    // A null root value is refused here; callers that may pass null need the nullSafe wrapper.
    if (value === null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("sectionTitle")
    stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    listOfReviewAppOutputAdapter.toJson(writer, value.sectionContent)
    writer.name("credentials")
    reviewAppCredentialOutputAdapter.toJson(writer, value.credentials)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
