/*
 * Turns a JSON object into a WorkerContactReasonListOutput and back. fromJson collects keys into
 * nullable locals and tracks in a bit mask which defaulted keys appeared. It throws one
 * JsonDataException listing every null it refused, then builds the object and copies the inherited
 * __type, objectId and className onto it. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.contact

import com.soldania.feature.network.data.model.StafferHintOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.soldania.core.network.model.type

@Suppress(
  "DEPRECATION",
  "unused",
  "DEPRECATED_IDENTITY_EQUALS",
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "ClassName",
  "RedundantVisibilityModifier"
)
internal class WorkerContactReasonListOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkerContactReasonListOutput>() {
  /**
   * The position of each name is the branch number selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stafferHint", "list", "__type",
      "objectId", "className")

  /**
   * Unlike the other adapters here, this one is nullable, so a JSON null for stafferHint is
   * accepted as it is.
   */
  private val nullableStafferHintOutputAdapter: JsonAdapter<StafferHintOutput?> =
      moshi.adapter<StafferHintOutput?>(StafferHintOutput::class.java, emptySet(), "stafferHint")

  /**
   * Parameterized as List<WorkerContactReasonOutput> so each element goes through that type's own
   * adapter.
   */
  private val listOfWorkerContactReasonOutputAdapter:
      JsonAdapter<List<WorkerContactReasonOutput>> =
      moshi.adapter<List<WorkerContactReasonOutput>>(Types.newParameterizedType(List::class.java,
      WorkerContactReasonOutput::class.java), emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "__type")

  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("WorkerContactReasonListOutput").append(')') }

  public override fun fromJson(reader: JsonReader): WorkerContactReasonListOutput {
    // All problems are collected and reported together
    var errors: Set<String?> = emptySet()
    var stafferHint: StafferHintOutput? = null
    var list: List<WorkerContactReasonOutput>? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // Bit 0 tracks stafferHint and bit 1 tracks list, and each is cleared when its key is read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no error check here, so both an absent key and an explicit null end up as a
          // null hint.
          stafferHint = nullableStafferHintOutputAdapter.fromJson(reader)
          _mask0 = _mask0 and -2
        }
        1 -> {
          val value = listOfWorkerContactReasonOutputAdapter.fromJson(reader)
          if (value == null) {
            // list has a default but rejects an explicit null, which becomes an error instead of
            // an empty list.
            errors = errors + Util.unexpectedNull("list", "list", reader).message
          } else {
            list = value
          }
          _mask0 = _mask0 and -3
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        4 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All refused nulls are reported in one exception, one message per line.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // -4 is -1 with bits 0 and 1 cleared (~3), so both keys were present. If list was absent, the
    // mask stays -2 or -1 and list becomes an empty list.
    val result = if (_mask0 == -4) {
      WorkerContactReasonListOutput(
        stafferHint = stafferHint,
        list = list!!
      )
    } else {
      // Absent fields fall back to their defaults
      WorkerContactReasonListOutput(
        stafferHint = stafferHint,
        list = list ?: listOf()
      )
    }
    // These are applied after construction because they are not constructor parameters, and only
    // when present in the JSON.
    if (__type != null) {
      result.type = __type
    }
    if (objectId != null) {
      result.objectId = objectId
    }
    if (className != null) {
      result.className = className
    }
    return result
  }

  /**
   * A null value is rejected, and nullSafe is needed to write null.
   */
  public override fun toJson(writer: JsonWriter, value: WorkerContactReasonListOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stafferHint")
    nullableStafferHintOutputAdapter.toJson(writer, value.stafferHint)
    writer.name("list")
    listOfWorkerContactReasonOutputAdapter.toJson(writer, value.list)
    writer.name("__type")
    stringAdapter.toJson(writer, value.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }
}
