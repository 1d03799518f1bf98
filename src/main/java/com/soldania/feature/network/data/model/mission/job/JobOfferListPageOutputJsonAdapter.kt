/*
 * Converts the job offer list page between JSON and JobOfferListPageOutput with Moshi. fromJson
 * reads the object once and sends each key, by its index in options, to a child adapter. It
 * collects the problems it finds and throws them together after the object ends. Reads of filters
 * and bottomBloc are tracked in _mask0, so absent ones keep the constructor's defaults. toJson
 * writes all seven keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as EventModel
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

class JobOfferListPageOutputJsonAdapter(moshi: Moshi) : JsonAdapter<JobOfferListPageOutput>() {
  public override fun fromJson(reader: JsonReader): JobOfferListPageOutput {
    var sections: List<JobOfferListPageSectionOutput>? = null
    var filters: List<JobOfferFilterOutput>? = null
    var bottomBloc: DSBlocInfoOutput? = null
    var saveSearchButtonStatus: String? = null
    var abstract_TYPE: String? = null
    var objectId: String? = null
    var className: String? = null
    // A Set, so identical messages count once; nothing is thrown until the whole object has been
    // read.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    // Cleared bits mark the parameters with defaults that were read
    var _mask0 = -1
    // Stops a field that arrived as JSON null from also being reported as missing: {"sections":
    // null} adds only the unexpected-null message.
    var sectionsWasNull = false
    var saveSearchButtonStatusWasNull = false
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for any other key, so the branch
      // numbers follow that order.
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
          filters = this.filtersAdapter.fromJson(reader)
          // Any value, JSON null included, clears bit 1, so an explicit null reaches the
          // constructor as null instead of the default; bottomBloc clears bit 2 the same way.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bottomBloc = this.bottomBlocAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val _v = this.saveSearchButtonStatusAdapter.fromJson(reader)
          when (_v) {
            null -> {
              errors = errors + EventModel.unexpectedNull("saveSearchButtonStatus", "saveSearchButtonStatus", reader).message
              saveSearchButtonStatusWasNull = true
            }
            else -> saveSearchButtonStatus = _v
          }
        }
        4 -> {
          // The __type, objectId and className keys share the String adapter; a null value is an
          // error, but an absent key is never checked.
          val _v = this.saveSearchButtonStatusAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("__type", "__type", reader).message
            else -> abstract_TYPE = _v
          }
        }
        5 -> {
          val _v = this.saveSearchButtonStatusAdapter.fromJson(reader)
          when (_v) {
            null -> errors = errors + EventModel.unexpectedNull("objectId", "objectId", reader).message
            else -> objectId = _v
          }
        }
        6 -> {
          val _v = this.saveSearchButtonStatusAdapter.fromJson(reader)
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
    if (!sectionsWasNull && sections == null) {
      errors = errors + EventModel.missingProperty("sections", "sections", reader).message
    }
    if (!saveSearchButtonStatusWasNull && saveSearchButtonStatus == null) {
      errors = errors + EventModel.missingProperty("saveSearchButtonStatus", "saveSearchButtonStatus", reader).message
    }
    // One exception carries every message, joined by newlines, so a payload missing both required
    // fields reports both.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // Parameters with defaults that were not read keep the constructor's defaults
    val output = when (_mask0) {
      // When both are read, bits 1 and 2 of -1 are cleared, giving 0xfffffff9; only filters gives
      // 0xfffffffd, only bottomBloc gives 0xfffffffb, and neither leaves -1 for the else branch. A
      // null required field has already caused the throw above, so the !! never meets null.
      0xfffffff9.toInt() -> JobOfferListPageOutput(
        sections = sections!!,
        filters = filters,
        bottomBloc = bottomBloc,
        saveSearchButtonStatus = saveSearchButtonStatus!!
      )
      0xfffffffd.toInt() -> JobOfferListPageOutput(
        sections = sections!!,
        filters = filters,
        saveSearchButtonStatus = saveSearchButtonStatus!!
      )
      0xfffffffb.toInt() -> JobOfferListPageOutput(
        sections = sections!!,
        bottomBloc = bottomBloc,
        saveSearchButtonStatus = saveSearchButtonStatus!!
      )
      else -> JobOfferListPageOutput(
        sections = sections!!,
        saveSearchButtonStatus = saveSearchButtonStatus!!
      )
    }
    // These values are set after construction and only for non-null strings; otherwise the object
    // keeps the values it was built with.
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

  public override fun toJson(writer: JsonWriter, value: JobOfferListPageOutput?) {
    // Only non-null values are written; nullable callers need the nullSafe() wrapper.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    this.sectionsAdapter.toJson(writer, value.sections)
    writer.name("filters")
    this.filtersAdapter.toJson(writer, value.filters)
    writer.name("bottomBloc")
    this.bottomBlocAdapter.toJson(writer, value.bottomBloc)
    writer.name("saveSearchButtonStatus")
    this.saveSearchButtonStatusAdapter.toJson(writer, value.saveSearchButtonStatus)
    writer.name("__type")
    this.saveSearchButtonStatusAdapter.toJson(writer, value.type)
    writer.name("objectId")
    this.saveSearchButtonStatusAdapter.toJson(writer, value.objectId)
    writer.name("className")
    this.saveSearchButtonStatusAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JobOfferListPageOutput").append(')') }

  /**
   * The order defines the indices matched in fromJson; moving a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sections", "filters",
      "bottomBloc", "saveSearchButtonStatus", "__type", "objectId", "className")

  private val sectionsAdapter: JsonAdapter<List<JobOfferListPageSectionOutput>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      JobOfferListPageSectionOutput::class.java), emptySet(), "sections")

  private val filtersAdapter: JsonAdapter<List<JobOfferFilterOutput>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      JobOfferFilterOutput::class.java), emptySet(), "filters")

  private val bottomBlocAdapter: JsonAdapter<DSBlocInfoOutput> = moshi.adapter(DSBlocInfoOutput::class.java,
      emptySet(), "bottomBloc")

  /**
   * Besides saveSearchButtonStatus, this String adapter also serves __type, objectId and
   * className.
   */
  private val saveSearchButtonStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "saveSearchButtonStatus")
}
