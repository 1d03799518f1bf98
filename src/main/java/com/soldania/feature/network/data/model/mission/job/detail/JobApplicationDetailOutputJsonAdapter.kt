/*
 * Converts between JSON objects and JobApplicationDetailOutput, together with the __type, objectId
 * and className values inherited from IziCoreNetworkObject. fromJson matches each name through the
 * options table and stores values in locals. After the object ends it adds missing-property
 * messages for required fields, throws if any message exists, and only then builds the instance
 * and assigns the inherited values. The nested action goes through an adapter obtained from the
 * same Moshi instance, so its JSON form depends on what that Moshi provides. toJson accepts only a
 * non-null JobApplicationDetailOutput and writes the eight names in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.job.detail

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JobApplicationDetailOutputJsonAdapter(moshi: Moshi) : JsonAdapter<IziCoreNetworkObject>() {

  /**
   * selectName returns the positions 0 to 7 in this list, and the when branches below use them, so
   * reordering these names breaks the mapping.
   */
  private val options:
      JsonReader.Options =
      JsonReader.Options.of("flow", "status", "title", "subtitle", "action", "__type", "objectId", "className")

  /**
   * This adapter reads flow, status, title and the three inherited strings. Its null results
   * become errors, unlike subtitleAdapter, whose null is stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "flow")

  private val subtitleAdapter:
      JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subtitle")

  private val actionAdapter:
      JsonAdapter<JobApplicationDetailActionOutput?> =
      moshi.adapter(JobApplicationDetailActionOutput::class.java, emptySet(), "action")

  public override fun toString(): String = "GeneratedJsonAdapter(EvsaViaDetailOutput)"

  public override fun fromJson(reader: JsonReader): IziCoreNetworkObject {
    // Problems are collected and reported together once the whole object has been read
    var errors: Set<String?> = emptySet()
    var flow: String? = null
    var status: String? = null
    var title: String? = null
    var subtitle: String? = null
    var action: JobApplicationDetailActionOutput? = null
    var objectType: String? = null
    var objectId: String? = null
    var className: String? = null
    // These flags keep a key that held a JSON null from also being reported as missing, so each
    // bad key yields one message.
    var flowWasNull = false
    var statusWasNull = false
    var titleWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("flow", "flow", reader).message
            flowWasNull = true
          } else {
            flow = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("status", "status", reader).message
            statusWasNull = true
          } else {
            status = value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("title", "title", reader).message
            titleWasNull = true
          } else {
            title = value
          }
        }
        // subtitle and action accept null without error, and no presence mask is kept, so an
        // explicit null and an absent key give the same result.
        3 -> subtitle = subtitleAdapter.fromJson(reader)
        4 -> action = actionAdapter.fromJson(reader)
        5 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            objectType = value
          }
        }
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = value
          }
        }
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = value
          }
        }
      }
    }
    reader.endObject()
    // Example: the input {"status":null,"title":"x"} yields two messages, one for the unexpected
    // null in status and one for the missing flow, joined by a newline in one exception.
    if (!flowWasNull && flow == null) {
      errors = errors + Util.missingProperty("flow", "flow", reader).message
    }
    if (!statusWasNull && status == null) {
      errors = errors + Util.missingProperty("status", "status", reader).message
    }
    if (!titleWasNull && title == null) {
      errors = errors + Util.missingProperty("title", "title", reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // These !! assertions cannot fail, because any null or missing required value has already
    // caused the throw above.
    val newInstance: IziCoreNetworkObject = JobApplicationDetailOutput(
      flow = flow!!,
      status = status!!,
      title = title!!,
      subtitle = subtitle,
      action = action
    )
    // Inherited keys that are absent leave these properties unassigned, and a JSON null in any of
    // them has already failed the parse.
    if (objectType != null) {
      newInstance.__type = objectType
    }
    if (objectId != null) {
      newInstance.objectId = objectId
    }
    if (className != null) {
      newInstance.className = className
    }
    return newInstance
  }

  public override fun toJson(writer: JsonWriter, value: IziCoreNetworkObject?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Any other IziCoreNetworkObject subclass passed here fails this cast with a
    // ClassCastException.
    val output = value as JobApplicationDetailOutput

    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, output.flow)
    writer.name("status")
    stringAdapter.toJson(writer, output.status)
    writer.name("title")
    stringAdapter.toJson(writer, output.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, output.subtitle)
    writer.name("action")
    actionAdapter.toJson(writer, output.action)
    writer.name("__type")
    stringAdapter.toJson(writer, output.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, output.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, output.className)
    writer.endObject()
  }
}
