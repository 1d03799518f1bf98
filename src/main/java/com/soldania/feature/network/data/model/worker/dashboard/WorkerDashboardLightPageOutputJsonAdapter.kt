/*
 * Converts WorkerDashboardLightPageOutput to and from JSON with Moshi, handing the header, the
 * card list, the flag and the three string fields to adapters fetched from the Moshi instance at
 * construction. Reading walks the object once and gathers every null-value or missing-field
 * problem into one set. It then throws a single JsonDataException listing all of them, so the
 * object is built only after every required value is known to be present. Writing emits all six
 * keys in a fixed order.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WorkerDashboardLightPageOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerDashboardLightPageOutput>() {
  /**
   * selectName returns the position of a matched key in this list, so this order must stay in step
   * with the when branches in fromJson; an unmatched key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "cards",
      "canAccessSecurityFeature", "__type", "objectId", "className")

  private val headerAdapter: JsonAdapter<WorkerDashboardLightHeaderOutput> =
      moshi.adapter(WorkerDashboardLightHeaderOutput::class.java, emptySet(), "header")

  private val cardsAdapter: JsonAdapter<List<WorkerDashboardLightCardOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkerDashboardLightCardOutput::class.java), emptySet(), "cards")

  private val canAccessSecurityFeatureAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "canAccessSecurityFeature")

  /**
   * One string adapter serves __type, objectId and className alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__type")

  public override fun fromJson(reader: JsonReader): WorkerDashboardLightPageOutput {
    var header: WorkerDashboardLightHeaderOutput? = null
    var cards: List<WorkerDashboardLightCardOutput>? = null
    var canAccessSecurityFeature: Boolean? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    var hasHeader: Boolean = false
    var hasCanAccessSecurityFeature: Boolean = false
    var hasCards: Boolean = false
    // Problems are collected instead of thrown at once so that one exception reports all of them,
    // and the set drops repeated messages.
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val newValue = headerAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("header", "header", reader).message
            // Marking header as seen keeps the missing-property check after the loop from
            // reporting the same field a second time.
            hasHeader = true
          } else {
            header = newValue
          }
        }
        1 -> {
          val newValue = cardsAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("cards", "cards", reader).message
          } else {
            cards = newValue
          }
          // hasCards only records that the key appeared; it decides which constructor call is made
          // below.
          hasCards = true
        }
        2 -> {
          val newValue = canAccessSecurityFeatureAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("canAccessSecurityFeature", "canAccessSecurityFeature",
                reader).message
            hasCanAccessSecurityFeature = true
          } else {
            canAccessSecurityFeature = newValue
          }
        }
        // For these three string keys a null from the adapter is rejected, while leaving the key
        // out altogether is allowed.
        3 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("__type", "__type", reader).message
          } else {
            __type = newValue
          }
        }
        4 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = newValue
          }
        }
        5 -> {
          val newValue = stringAdapter.fromJson(reader)
          if (newValue == null) {
            errors += Util.unexpectedNull("className", "className", reader).message
          } else {
            className = newValue
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cards": []} with neither header nor the flag adds two missing-property
    // messages, and the throw below reports both, one per line.
    if (!hasHeader && header == null) {
      errors += Util.missingProperty("header", "header", reader).message
    }
    if (!hasCanAccessSecurityFeature && canAccessSecurityFeature == null) {
      errors += Util.missingProperty("canAccessSecurityFeature", "canAccessSecurityFeature",
          reader).message
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // The !! assertions hold, because any null header, cards or flag has already put a message in
    // errors and caused the throw above.
    val `result`: WorkerDashboardLightPageOutput = (if (hasCards) {
          WorkerDashboardLightPageOutput(
            header = header!!,
            cards = cards!!,
            canAccessSecurityFeature = canAccessSecurityFeature!!
          )
        } else {
          // Without "cards" in the JSON the constructor's default value is used.
          WorkerDashboardLightPageOutput(
            header = header!!,
            canAccessSecurityFeature = canAccessSecurityFeature!!
          )
        }).apply {
          // These are assigned after construction and only when a value was read, so absent keys
          // keep whatever the constructed object already holds.
          __type?.let { this.__type = it }
          objectId?.let { this.objectId = it }
          className?.let { this.className = it }
        }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: WorkerDashboardLightPageOutput?) {
    if (value_ == null) {
      // Null is refused here instead of being written out as a JSON null.
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("cards")
    cardsAdapter.toJson(writer, value_.cards)
    writer.name("canAccessSecurityFeature")
    canAccessSecurityFeatureAdapter.toJson(writer, value_.canAccessSecurityFeature)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * The number given to buildString is only an initial capacity; the builder grows if the text is
   * longer.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("WorkerDashboardLightPageOutput").append(')') }
}
