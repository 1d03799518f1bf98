/*
 * Converts MissionDetailAddressOutput to and from JSON with Moshi, handing each value to a
 * per-field adapter. fromJson walks the object once and matches each name to an index in options.
 * It collects every problem it finds as a message, so that a single JsonDataException can report
 * them all together. The inherited keys __type, objectId and className are read with the shared
 * string adapter and copied onto the result after construction, because the constructor does not
 * take them. toJson writes all six keys in a fixed order.
 */
package com.soldania.feature.network.data.model.mission.details

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionDetailAddressOutputJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailAddressOutput>() {
  /**
   * selectName returns the position of the name in this list, and fromJson's when branches rely on
   * these positions, so reordering the names means reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "companyName", "map", "__type", "objectId", "className")

  /**
   * The trailing argument is the property name, which Moshi uses when it reports errors from these
   * adapters.
   */
  private val addressAdapter: JsonAdapter<AddressOutput> = moshi.adapter(AddressOutput::class.java, emptySet(), "address")
  private val companyNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "companyName")
  private val mapAdapter: JsonAdapter<IziCoreNetworkFile?> =
      moshi.adapter(IziCoreNetworkFile::class.java, emptySet(), "map")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "__type")

  override fun fromJson(reader: JsonReader): MissionDetailAddressOutput {
    // A set collapses duplicate messages, so a key that appears twice with null adds its error
    // only once.
    var errors = emptySet<String?>()
    var address: AddressOutput? = null
    // Set when "address" was present but null, so it is not reported a second time as absent.
    var addressWasNull = false
    var companyName: String? = null
    var map: IziCoreNetworkFile? = null
    var type_: String? = null
    var objectId: String? = null
    var className: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for address records an error and sets addressWasNull. Reading continues,
            // so errors in later keys are still gathered.
            address = addressAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("address", "address", reader).message
            addressWasNull = true
              null
          }
        }
        1 -> {
            // companyName and map are optional, so a null or missing value simply leaves them null
            // without adding an error.
            companyName = companyNameAdapter.fromJson(reader)
          }
        2 -> {
            map = mapAdapter.fromJson(reader)
          }
        3 -> {
            // A null __type records an error, but an absent one does not and just leaves type_
            // unset.
            type_ = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("__type", "__type", reader).message
              null
          }
        }
        4 -> {
            objectId = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("objectId", "objectId", reader).message
              null
          }
        }
        5 -> {
            className = stringAdapter.fromJson(reader) ?: run {
            errors += EventModel.missingProperty("className", "className", reader).message
              null
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested object or array, so that the
          // reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This catches an address key that is entirely absent. A null address has already been
    // reported, and the flag stops it from being reported twice.
    if (!addressWasNull && address == null) {
      errors += EventModel.unexpectedNull("address", "address", reader).message
    }
    // For example, {"companyName":"A"} produces one message and throws.
    // {"address":null,"objectId":null} produces two messages joined by a newline.
    if (errors.size != 0) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // address is non-null here, because every path that leaves it null adds an error and throws
    // above.
    val result = MissionDetailAddressOutput(
        address = address!!,
        companyName = companyName,
        map = map
    )
    // Inherited fields are assigned only when the key held a non-null value; otherwise they keep
    // whatever value the base class already holds.
    type_?.let { result.__type = it }
    objectId?.let { result.objectId = it }
    className?.let { result.className = it }
	
    return result
  }

  override fun toJson(writer: JsonWriter, value: MissionDetailAddressOutput?) {
    // A top-level null is rejected here; writing nullable values requires the nullSafe wrapper.
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("companyName")
    companyNameAdapter.toJson(writer, value.companyName)
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MissionDetailAddressOutput)"
}
