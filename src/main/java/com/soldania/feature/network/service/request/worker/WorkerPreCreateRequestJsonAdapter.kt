/*
 * Converts WorkerPreCreateRequest to and from a JSON object whose keys match its property names,
 * using three adapters from the Moshi instance: one for required strings, one for nullable strings
 * and one for booleans. fromJson reads every key into a local and gathers each problem into one
 * error set. After the object ends it throws a single JsonDataException, so a caller sees every
 * bad field at once. firstname, lastname, phone, cet and jobReferenceConsent are required; email,
 * password and source may be absent or null, and legal falls back to true. toJson writes each
 * property in constructor order.
 */
package com.soldania.feature.network.service.request.worker

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerPreCreateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkerPreCreateRequest>() {
  /**
   * selectName returns a key's index in this list, so the order here fixes the numbers matched in
   * fromJson's when branches; keys not listed come back as -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstname", "lastname", "email", "phone", "password", "cet", "jobReferenceConsent", "legal", "source")

  /**
   * The adapters are requested with the name of one property each, but the same instance serves
   * every property of that type, such as lastname and phone here.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstname")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "cet")

  override fun toString(): String = "GeneratedJsonAdapter(WorkerPreCreateRequest)"

  override fun fromJson(reader: JsonReader): WorkerPreCreateRequest {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var password: String? = null
    var cet: Boolean? = null
    var jobReferenceConsent: Boolean? = null
    var legal: Boolean? = null
    var source: String? = null
    // Fields that were present but null are not reported as missing as well.
    var firstNameWasNull = false
    var lastNameWasNull = false
    var phoneWasNull = false
    var cetWasNull = false
    var jobReferenceConsentWasNull = false
    // A set, so an identical message, such as one from a repeated null key, is kept only once; all
    // messages are joined by newlines in the thrown exception.
    val errors = mutableSetOf<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("firstname", "firstname", reader).message)
              firstNameWasNull = true
          } else {
            firstName = result
          }
        }
        1 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("lastname", "lastname", reader).message)
              lastNameWasNull = true
          } else {
            lastName = result
          }
        }
        // Null is an accepted value here, so no error is recorded; if a key repeats, the last
        // value read wins.
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> {
          val result = stringAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("phone", "phone", reader).message)
              phoneWasNull = true
          } else {
            phone = result
          }
        }
        4 -> password = nullableStringAdapter.fromJson(reader)
        5 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("cet", "cet", reader).message)
              cetWasNull = true
          } else {
            cet = result
          }
        }
        6 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("jobReferenceConsent", "jobReferenceConsent",
                  reader).message)
              jobReferenceConsentWasNull = true
          } else {
            jobReferenceConsent = result
          }
        }
        // A null legal is reported, but no flag is kept, since an absent legal is not an error and
        // falls back to true below.
        7 -> {
          val result = booleanAdapter.fromJson(reader)
          if (result == null) {
              errors.add(unexpectedNull("legal", "legal", reader).message)
          } else {
            legal = result
          }
        }
        8 -> {
          source = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked after endObject, where a field that is still null and has no flag never appeared.
    // For example, a body with only firstname and lastname adds messages for phone, cet and
    // jobReferenceConsent.
    if (!firstNameWasNull && firstName == null) {
      errors.add(missingProperty("firstname", "firstname", reader).message)
    }
    if (!lastNameWasNull && lastName == null) {
      errors.add(missingProperty("lastname", "lastname", reader).message)
    }
    if (!phoneWasNull && phone == null) {
      errors.add(missingProperty("phone", "phone", reader).message)
    }
    if (!cetWasNull && cet == null) {
      errors.add(missingProperty("cet", "cet", reader).message)
    }
    if (!jobReferenceConsentWasNull && jobReferenceConsent == null) {
      errors.add(missingProperty("jobReferenceConsent", "jobReferenceConsent", reader).message)
    }
    if (errors.isNotEmpty()) {
        throw JsonDataException(errors.joinToString("\n"))

    }
    // These non-null asserts cannot fail, because every unset required field has added a message
    // and the throw above has already fired.
    return WorkerPreCreateRequest(
        firstname = firstName!!,
        lastname = lastName!!,
        email = email,
        phone = phone!!,
        password = password,
        cet = cet!!,
        jobReferenceConsent = jobReferenceConsent!!,
        legal =  legal ?: true,
        source = source,
    )
  }

  override fun toJson(writer: JsonWriter, value: WorkerPreCreateRequest?) {
    // A null request is refused rather than written; callers that need to write null must wrap
    // this adapter with nullSafe.
    if (value == null) throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("firstname")
    stringAdapter.toJson(writer, value.firstname)
    writer.name("lastname")
    stringAdapter.toJson(writer, value.lastname)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("cet")
    booleanAdapter.toJson(writer, value.cet)
    writer.name("jobReferenceConsent")
    booleanAdapter.toJson(writer, value.jobReferenceConsent)
    writer.name("legal")
    booleanAdapter.toJson(writer, value.legal)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
