/*
 * Converts AddressOutput to and from JSON with Moshi. fromJson reads the nine known keys in any
 * order into locals and collects null-value errors rather than stopping at the first one. It
 * records in _mask which constructor parameters were present, then builds the object with either
 * the plain constructor or the cached defaults constructor. After that it copies __type, objectId
 * and className onto the object. toJson writes all nine keys in a fixed order, and the three
 * sub-adapters it uses come from the Moshi instance passed in.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressOutputJsonAdapter(moshi: Moshi) : JsonAdapter<AddressOutput>() {
  /**
   * The position of each name in this list is its branch number in fromJson's when, so reordering
   * or inserting names means renumbering those branches. The last three names are not constructor
   * parameters and are set on the built object afterwards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "zipcode",
      "country", "extra", "location", "__type", "objectId", "className")

  /**
   * One String adapter serves the four address fields and the three extra keys. The null checks in
   * fromJson turn a null result from it into an error message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  /**
   * Whatever this returns is stored in extra without a null check, so null is accepted there.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "extra")

  private val nullableIziCoreNetworkGeoPointAdapter: JsonAdapter<IziCoreNetworkGeoPoint?> =
      moshi.adapter(IziCoreNetworkGeoPoint::class.java, emptySet(), "location")

  // Cached synthetic defaults constructor of AddressOutput
  @Volatile
  private var constructorRef: Constructor<AddressOutput>? = null

  /**
   * Throws JsonDataException only after the whole object has been consumed, with all collected
   * messages joined by newlines.
   */
  public override fun fromJson(reader: JsonReader): AddressOutput {
    // Because this is a set, identical messages are kept only once.
    var errors: Set<String?> = emptySet()
    // These stay null when their keys are absent, and the apply blocks then leave the object's
    // existing values untouched.
    var _type: String? = null
    var _objectId: String? = null
    var _className: String? = null
    var street: String? = null
    var city: String? = null
    var zipcode: String? = null
    var country: String? = null
    var extra: String? = null
    var location: IziCoreNetworkGeoPoint? = null
    // Starts with all 32 bits set. Bit i is cleared when constructor parameter i (street is 0,
    // location is 5) appears in the JSON, even with a null value. Bits that are still set tell the
    // defaults constructor which parameters get their declared defaults.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options gives -1. A repeated key runs its branch again, so the later
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("street", "street", reader).message
          } else {
            street = value
          }
          // The bit is cleared even when the value was null, which is harmless because the errors
          // check throws before the mask is used.
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("city", "city", reader).message
          } else {
            city = value
          }
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("zipcode", "zipcode", reader).message
          } else {
            zipcode = value
          }
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("country", "country", reader).message
          } else {
            country = value
          }
          _mask = _mask and 0xfffffff7.toInt()
        }
        // An explicit "extra": null clears bit 4, so the result holds null instead of the
        // empty-string default.
        4 -> {
          extra = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          location = nullableIziCoreNetworkGeoPointAdapter.fromJson(reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        // There is no mask bit here because __type, objectId and className are not constructor
        // parameters.
        6 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            _type = value
          }
        }
        7 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            _objectId = value
          }
        }
        8 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            _className = value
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
    // The check runs before construction, so a null street and a null city give a single exception
    // with two lines.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    // 0xffffffc0 is -1 with the six low bits cleared, meaning every parameter was present. For
    // example, JSON with only street and city leaves 0xfffffffc, so the else branch runs and
    // zipcode, country and extra become "" while location becomes null.
    if (_mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AddressOutput(
          street = street as String,
          city = city as String,
          zipcode = zipcode as String,
          country = country as String,
          extra = extra,
          location = location
      ).apply {
        // These are set after construction because they are not constructor parameters, and a null
        // local keeps the value the object already has.
        _type?.let { this.__type = it }
        _objectId?.let { this.objectId = it }
        _className?.let { this.className = it }
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddressOutput> = this.constructorRef ?:
          AddressOutput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          IziCoreNetworkGeoPoint::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must follow the types requested above: six values, the mask, then null for
      // the marker. Absent fields are passed as null and replaced by defaults because their bits
      // are still set. constructorRef is looked up the first time it is needed and reused after
      // that, and concurrent first calls may each do the lookup.
      val instance = localConstructor.newInstance(
          street,
          city,
          zipcode,
          country,
          extra,
          location,
          _mask,
          null
      ).apply {
        _type?.let { this.__type = it }
        _objectId?.let { this.objectId = it }
        _className?.let { this.className = it }
      }
      return instance
    }
  }

  /**
   * Every key is always written, with nullable fields as JSON null, and a null value throws
   * instead of writing null.
   */
  public override fun toJson(writer: JsonWriter, value: AddressOutput?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("zipcode")
    stringAdapter.toJson(writer, value.zipcode)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("extra")
    nullableStringAdapter.toJson(writer, value.extra)
    writer.name("location")
    nullableIziCoreNetworkGeoPointAdapter.toJson(writer, value.location)
    writer.name("__type")
    // The three keys set after construction are read back from the object and written with the
    // String adapter.
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  /**
   * 44 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddressOutput").append(')') }
}
