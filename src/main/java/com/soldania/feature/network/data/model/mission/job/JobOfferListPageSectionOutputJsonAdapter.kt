/*
 * Converts a job offer list page section between JSON and JobOfferListPageSectionOutput with
 * Moshi. fromJson reads each key by its index in options, collects every null or missing-field
 * message, and throws them together once the object ends. _mask0 records whether sectionTitle
 * appeared. That choice picks between a constructor call that passes the title and one that leaves
 * its default. toJson writes all six keys in a fixed order.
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

class JobOfferListPageSectionOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferListPageSectionOutput>() {
  public override fun fromJson(reader: JsonReader): JobOfferListPageSectionOutput {
    var sectionTitle: String? = null
    var sectionContent: List<JobOfferOutput>? = null
    var canBePaginated: Boolean? = null
    var abstract_TYPE: String? = null
    var objectId: String? = null
    var className: String? = null
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    // A cleared bit marks that sectionTitle was read
    var _mask0 = -1
    // Set when the key was present with a null value, so the checks after the loop do not add a
    // second, missing-property message for it.
    var sectionContentWasNull = false
    var canBePaginatedWasNull = false
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("sectionTitle", "sectionTitle", reader).message
            else -> sectionTitle = _v
          }
          // The bit is cleared even when the value was null; that case has already added an error,
          // so the throw below comes before the mask is used.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val _v = this.sectionContentAdapter.fromJson(reader)
          when (_v) {
            null -> {
              errors = errors + EventModel.unexpectedNull("sectionContent", "sectionContent", reader).message
              sectionContentWasNull = true
            }
            else -> sectionContent = _v
          }
        }
        2 -> {
          val _v = this.canBePaginatedAdapter.fromJson(reader)
          when (_v) {
            null -> {
              errors = errors + EventModel.unexpectedNull("canBePaginated", "canBePaginated", reader).message
              canBePaginatedWasNull = true
            }
            else -> canBePaginated = _v
          }
        }
        3 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> abstract_TYPE = _v
          }
        }
        4 -> {
          val _v = this.stringAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId = _v
          }
        }
        5 -> {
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
    if (!sectionContentWasNull && sectionContent == null) {
      errors = errors + EventModel.missingProperty("sectionContent", "sectionContent", reader).message
    }
    // canBePaginated has no default, so absent and null both fail: {"sectionContent": []} alone
    // reports a missing canBePaginated.
    if (!canBePaginatedWasNull && canBePaginated == null) {
      errors = errors + EventModel.missingProperty("canBePaginated", "canBePaginated", reader).message
    }
    // All messages become one JsonDataException, one message per line.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Reading sectionTitle turns -1 into 0xfffffffe. For {"sectionContent": [], "canBePaginated":
    // true} the mask stays -1, and the else branch leaves the title at its default, the empty
    // string.
    val output = if (_mask0 == 0xfffffffe.toInt()) {
      JobOfferListPageSectionOutput(
        sectionTitle = sectionTitle!!,
        sectionContent = sectionContent!!,
        canBePaginated = canBePaginated!!
      )
    } else {
      // sectionTitle was not read, keep its default value
      JobOfferListPageSectionOutput(
        sectionContent = sectionContent!!,
        canBePaginated = canBePaginated!!
      )
    }
    // __type, objectId and className are assigned only when their key held a non-null string;
    // otherwise the built object's values stay.
    return output.apply {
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

  public override fun toJson(writer: JsonWriter, value: JobOfferListPageSectionOutput?) {
    // A null value throws; nullable callers need nullSafe().
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sectionTitle")
    this.stringAdapter.toJson(writer, value.sectionTitle)
    writer.name("sectionContent")
    this.sectionContentAdapter.toJson(writer, value.sectionContent)
    writer.name("canBePaginated")
    this.canBePaginatedAdapter.toJson(writer, value.canBePaginated)
    writer.name("__type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("JobOfferListPageSectionOutput").append(')') }

  /**
   * The index order here must match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "sectionContent",
      "canBePaginated", "__type", "objectId", "className")

  /**
   * Shared by sectionTitle and the __type, objectId and className keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sectionTitle")

  private val sectionContentAdapter: JsonAdapter<List<JobOfferOutput>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      JobOfferOutput::class.java), emptySet(), "sectionContent")

  private val canBePaginatedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "canBePaginated")
}
