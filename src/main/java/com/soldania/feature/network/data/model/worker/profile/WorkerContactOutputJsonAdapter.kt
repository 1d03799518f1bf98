/*
 * Converts WorkerContactOutput to and from JSON with Moshi, using delegate adapters that are built
 * once in the constructor, one for each value type. fromJson reads each key into a local variable
 * chosen by its index in options. It collects every unexpected null and every missing required
 * field, then throws them together as one JsonDataException before any object is built. After
 * construction, the three metadata keys are copied onto the instance. toJson writes the same keys
 * in the same order as options.
 */
package com.soldania.feature.network.data.model.worker.profile

import com.squareup.moshi.internal.Util
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import com.soldania.core.network.model.type

class WorkerContactOutputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerContactOutput>() {
  /**
   * The index of each name here is the value selectName returns, so the branches in fromJson
   * depend on this order, and inserting a name shifts every later branch. The last three names are
   * not constructor parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "blocInfo",
      "isLocked",
      "gender",
      "firstname",
      "lastname",
      "dob",
      "nationality",
      "email",
      "phone",
      "availableAddressCategories",
      "addresses",
      "__type",
      "objectId",
      "className"
  )

  private val blocInfoAdapter: JsonAdapter<DSBlocInfoOutput?> =
      moshi.adapter(DSBlocInfoOutput::class.java, emptySet(), "blocInfo")

  private val isLockedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLocked")

  /**
   * Using javaObjectType requests the boxed Integer adapter, which returns a JSON null as null
   * instead of failing the way a primitive int adapter would.
   */
  private val genderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "gender")

  /**
   * This one instance serves all four nullable String fields: firstname, lastname, nationality and
   * phone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstname")

  private val dobAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "dob")

  /**
   * This adapter has the same String type, but the fields read through it (email and the three
   * metadata keys) treat a null result as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * A List type has to be built with Types.newParameterizedType, because the element type is lost
   * from List::class at runtime.
   */
  private val availableAddressCategoriesAdapter:
      JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "availableAddressCategories")

  private val addressesAdapter: JsonAdapter<List<WorkerAddressOutput>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkerAddressOutput::class.java),
      emptySet(), "addresses")


  override fun fromJson(reader: JsonReader): WorkerContactOutput {
    // Every local starts as null, so after the loop a null non-nullable field means its key never
    // appeared or arrived as null.
    var blocInfo: DSBlocInfoOutput? = null
    var isLocked: Boolean? = null
    var gender: Int? = null
    var firstname: String? = null
    var lastname: String? = null
    var dob: Date? = null
    var nationality: String? = null
    var email: String? = null
    var phone: String? = null
    var availableAddressCategories: List<String>? = null
    var addresses: List<WorkerAddressOutput>? = null
    var type: String? = null
    var objectId: String? = null
    var className: String? = null
    // All problems are collected and reported together after the object has been read
    var errors: Set<String?> = emptySet()
    // An explicit null was already reported, so it is not reported again as missing
    var isLockedWasNull = false
    var emailWasNull = false
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "email" selects 7. A key not listed in options, such as "id", selects
      // -1.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed so the reader is left at the next key.
          reader.skipName()
          reader.skipValue()
        }

        // blocInfo is nullable, so a JSON null simply leaves it null and adds no error.
        0 -> blocInfo = blocInfoAdapter.fromJson(reader)
        1 -> {
          val result = isLockedAdapter.fromJson(reader)
          if (result == null) {
            // Reading continues after a null so that later problems are reported too. Because
            // errors is a Set, a duplicated key with the same null adds its message only once.
            errors = errors + Util.unexpectedNull("isLocked", "isLocked", reader).message
            isLockedWasNull = true
          } else {
            isLocked = result
          }
        }
        2 -> {
          gender = genderAdapter.fromJson(reader)
        }
        3 -> {
          firstname = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          lastname = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          dob = dobAdapter.fromJson(reader)
        }
        6 -> {
          nationality = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("email", "email", reader).message
            emailWasNull = true
          } else {
            email = result
          }
        }
        8 -> {
          phone = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          val result = availableAddressCategoriesAdapter.fromJson(reader)
          // A null list is an error even though the property has a default. Only a missing
          // "addresses" or "availableAddressCategories" key falls back to an empty list.
          if (result == null) {
            errors = errors + Util.unexpectedNull("availableAddressCategories", "availableAddressCategories",
                reader).message
          } else {
            availableAddressCategories = result
          }
        }
        10 -> {
          val result = addressesAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("addresses", "addresses", reader).message
          } else {
            addresses = result
          }
        }
        11 -> {
          // The metadata keys may be absent, but if one is present it must not be null.
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("__type", "__type", reader).message
          } else {
            type = result
          }
        }
        12 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectId = result
          }
        }
        13 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
            errors = errors + Util.unexpectedNull("className", "className", reader).message
          } else {
            className = result
          }
        }
      }
    }
    reader.endObject()
    // Only isLocked and email are checked for absence, because they are the non-null constructor
    // parameters without defaults. For example, {"email":"a"} fails here with one message about
    // isLocked.
    if (!isLockedWasNull && isLocked == null) {
      errors = errors + Util.missingProperty("isLocked", "isLocked", reader).message
    }
    if (!emailWasNull && email == null) {
      errors = errors + Util.missingProperty("email", "email", reader).message
    }
    // Each message goes on its own line, so a payload missing both required fields yields a
    // two-line exception message.
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }

    val newInstance = WorkerContactOutput(
        blocInfo = blocInfo,
        isLocked = isLocked!!,
        gender = gender,
        firstname = firstname,
        lastname = lastname,
        dob = dob,
        nationality = nationality,
        email = email!!,
        phone = phone,
        availableAddressCategories = availableAddressCategories ?: emptyList(),
        addresses = addresses ?: emptyList()
    )
    // Metadata is assigned after construction and only when present, so an absent key leaves the
    // instance's own value unchanged.
    if (type != null) newInstance.type = type
    if (objectId != null) newInstance.objectId = objectId
    if (className != null) newInstance.className = className
    return newInstance
  }

  /**
   * Keys are written in the same order as options, so output read back by fromJson selects the
   * matching branches.
   */
  override fun toJson(writer: JsonWriter, value_: WorkerContactOutput?) {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("blocInfo")
    blocInfoAdapter.toJson(writer, value_.blocInfo)
    writer.name("isLocked")
    isLockedAdapter.toJson(writer, value_.isLocked)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("lastname")
    nullableStringAdapter.toJson(writer, value_.lastname)
    writer.name("dob")
    dobAdapter.toJson(writer, value_.dob)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("availableAddressCategories")
    availableAddressCategoriesAdapter.toJson(writer, value_.availableAddressCategories)
    writer.name("addresses")
    addressesAdapter.toJson(writer, value_.addresses)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }

  /**
   * This label identifies the adapter when it is printed, for example in logs or debugging.
   */
  override fun toString(): String = "GeneratedJsonAdapter(WorkerContactOutput)"
}
