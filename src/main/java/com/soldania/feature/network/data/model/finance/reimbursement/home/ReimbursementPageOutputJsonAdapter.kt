/*
 * Converts ReimbursementPageOutput to and from JSON with Moshi; ctaStatus, blocInfo and section
 * are required and three metadata strings are optional. fromJson reads keys in any order and
 * records a message for each explicit null. After closing the object it adds a message for each
 * required key that never appeared, then throws all messages together in one JsonDataException.
 * Only when the set is empty are the required values passed to the constructor and the metadata
 * assigned to the result. toJson writes all six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.home

import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import com.soldania.core.network.model.type

class ReimbursementPageOutputJsonAdapter(moshi: Moshi) :
  JsonAdapter<ReimbursementPageOutput>() {
  /**
   * Indices 0 to 5 in this list are the branch numbers in fromJson, so adding or moving a name
   * means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ctaStatus", "blocInfo",
      "section", "__type", "objectId", "className")

  /**
   * This adapter is shared by "ctaStatus", "__type", "objectId" and "className"; the "ctaStatus"
   * argument is only the name handed to moshi.adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ctaStatus")

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput> =
      moshi.adapter<DSBlocInfoOutput>(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val sectionAdapter: JsonAdapter<ReimbursementSectionOutput> =
      moshi.adapter<ReimbursementSectionOutput>(ReimbursementSectionOutput::class.java, emptySet(),
      "section")

  override fun fromJson(reader: JsonReader): ReimbursementPageOutput {
    // Messages are kept in a set, so a repeated problem is listed once.
    var missingProperty: Set<String?> = emptySet()
    var ctaStatus: String? = null
    var blocInfo: DSBlocInfoOutput? = null
    var section: ReimbursementSectionOutput? = null
    var _type: String? = null
    var objectId: String? = null
    var className: String? = null
    // set when a required value was an explicit null, so it is not also reported as missing
    var ctaStatusWasNull = false
    var blocInfoWasNull = false
    var sectionWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("ctaStatus", "ctaStatus", reader).message
          ctaStatusWasNull = true
        } else {
          ctaStatus = value
        }
        }
        1 -> {
        val value = blocInfoAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("blocInfo", "blocInfo", reader).message
          blocInfoWasNull = true
        } else {
          blocInfo = value
        }
        }
        2 -> {
        val value = sectionAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("section", "section", reader).message
          sectionWasNull = true
        } else {
          section = value
        }
        }
        3 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("__type", "__type", reader).message
        } else {
          _type = value
        }
        }
        4 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("objectId", "objectId", reader).message
        } else {
          objectId = value
        }
        }
        5 -> {
        val value = stringAdapter.fromJson(reader)
        if (value == null) {
          missingProperty += JsonErrors.unexpectedNull("className", "className", reader).message
        } else {
          className = value
        }
        }
        -1 -> {
          // Unknown keys are consumed together with their values so the reader stays aligned on
          // the next name.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    // Example: for {"ctaStatus":null} this check is skipped, because ctaStatus already has an
    // unexpected-null message. blocInfo and section each add a missing-property message, so three
    // lines are thrown, joined by newlines.
    if (!ctaStatusWasNull and (ctaStatus == null)) {
      missingProperty += JsonErrors.missingProperty("ctaStatus", "ctaStatus", reader).message
    }
    if (!blocInfoWasNull and (blocInfo == null)) {
      missingProperty += JsonErrors.missingProperty("blocInfo", "blocInfo", reader).message
    }
    if (!sectionWasNull and (section == null)) {
      missingProperty += JsonErrors.missingProperty("section", "section", reader).message
    }
    // The throw must stay before construction, since the !! calls below depend on every required
    // value having been found.
    if (missingProperty.isNotEmpty()) {
      throw JsonDataException(missingProperty.joinToString("\n"))
    }
    return ReimbursementPageOutput(
        ctaStatus = ctaStatus!!,
        blocInfo = blocInfo!!,
        section = section!!
    ).apply {
      // Metadata keys that are absent leave the values the new object already holds.
      if (_type != null) this.type = _type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReimbursementPageOutput?) {
    if (value_ == null) {
      // Wrap this adapter with nullSafe() to write JSON null for a null value.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ctaStatus")
    stringAdapter.toJson(writer, value_.ctaStatus)
    writer.name("blocInfo")
    blocInfoAdapter.toJson(writer, value_.blocInfo)
    writer.name("section")
    sectionAdapter.toJson(writer, value_.section)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * Capacity 45 matches the text exactly: 21 for "GeneratedJsonAdapter(", 23 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReimbursementPageOutput").append(')')
  }
}
