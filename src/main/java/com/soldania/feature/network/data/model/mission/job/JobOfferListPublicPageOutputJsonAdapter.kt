/*
 * Converts the public job offer list page between JSON and JobOfferListPublicPageOutput with
 * Moshi. fromJson requires only sections; __type, objectId and className may be absent but may not
 * be null. Every problem is collected and thrown in one JsonDataException after the object ends.
 * The constructor has no defaulted parameter here, so no bit mask is kept. toJson writes all four
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class JobOfferListPublicPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferListPublicPageOutput>() {
  public override fun fromJson(reader: JsonReader): JobOfferListPublicPageOutput {
    var sections: List<JobOfferListPublicPageSectionOutput>? = null
    var abstract_TYPE: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    // Marks sections that arrived as JSON null, so the check after the loop does not also report
    // them as missing.
    var sectionsWasNull = false
    while (reader.hasNext()) {
      // The branch number is the key's position in options; -1 means any other key, which is
      // skipped together with its value.
      when (reader.selectName(this.options)) {
        0 -> {
          val _v = this.sectionsAdapter.fromJson(reader)
          when (_v) {
            null -> {
              errors = errors + EventModel.unexpectedNull("sections", "sections", reader).message
              sectionsWasNull = true
            }
            else -> sections = _v
          }
        }
        1 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> abstract_TYPE = _v
          }
        }
        2 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId = _v
          }
        }
        3 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("className", "className", reader).message
            else -> className = _v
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
    // A key that never appeared leaves sections null with the flag false, and that case produces
    // the missing-property message.
    if (!sectionsWasNull && sections == null) {
      errors = errors + EventModel.missingProperty("sections", "sections", reader).message
    }
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The throw above means sections is non-null here; __type, objectId and className are then set
    // only when their key held a non-null string.
    return JobOfferListPublicPageOutput(
      sections = sections!!
    ).apply {
      if (abstract_TYPE != null) {
        this.type = abstract_TYPE!!
      }
      if (objectId != null) {
        this.objectId = objectId!!
      }
      if (className != null) {
        this.className = className!!
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value: JobOfferListPublicPageOutput?) {
    // Null values throw; nullable callers need nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    this.sectionsAdapter.toJson(writer, value.sections)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JobOfferListPublicPageOutput").append(')') }

  /**
   * The index order must match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "__type",
      "objectId", "className")

  private val sectionsAdapter: JsonAdapter<List<JobOfferListPublicPageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      JobOfferListPublicPageSectionOutput::class.java), emptySet(), "sections")

  /**
   * Serves __type, objectId and className alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "__type")
}
