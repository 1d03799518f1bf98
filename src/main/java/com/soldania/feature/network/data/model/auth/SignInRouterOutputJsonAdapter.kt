/*
 * Converts SignInRouterOutput to and from JSON with Moshi. fromJson walks the object once, matches
 * each key to its index in options and skips unknown keys. It collects every unexpected null into
 * a set instead of failing at once. After endObject it either throws one JsonDataException joining
 * all messages by newline, or builds the object and copies the base fields __type, objectId and
 * className onto it. toJson writes all five keys in a fixed order.
 */
package com.soldania.feature.network.data.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException
import com.soldania.core.network.model.type

public class SignInRouterOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInRouterOutput>() {
  /**
   * Name order sets the indices the when branches in fromJson match: email 0, action 1, __type 2,
   * objectId 3, className 4. Reordering names means renumbering those branches.
   */
  private val options: Options = Options.of("email", "action", "__type", "objectId", "className")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  public override fun toString(): String = "GeneratedJsonAdapter(SignInRouterOutput)"

  public override fun fromJson(reader: JsonReader): SignInRouterOutput {
    var email: String? = null
    var action: String? = null
    var __type: String? = null
    var objectId: String? = null
    var className: String? = null
    // A set, so identical messages, such as from a key repeated with null, collapse into one line.
    var errorMessage = setOf<String?>()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = nullableStringAdapter.fromJson(reader)
        // A null action records its error and yields an empty string so reading goes on. A missing
        // action is not an error and also ends up empty when the object is built.
        1 -> action = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("action", "action",
            reader).let { errorMessage += it.message}.run { "" }
        2 -> __type = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("__type", "__type",
            reader).let { errorMessage += it.message}.run { null }
        3 -> objectId = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("objectId", "objectId",
            reader).let { errorMessage += it.message}.run { null }
        4 -> className = stringAdapter.fromJson(reader) ?: Util.unexpectedNull("className", "className",
            reader).let { errorMessage += it.message}.run { null }
      }
    }
    reader.endObject()
    if (errorMessage.isNotEmpty()) {
      throw JsonDataException(errorMessage.joinToString( "\n"))
    }
    return SignInRouterOutput(
        email = email,
        action = action ?: "",
    ).apply {
      // Base fields are assigned only when their key held a value, so absent keys leave the base
      // object's own starting values.
      if (__type != null) this.type = __type
      if (objectId != null) this.objectId = objectId
      if (className != null) this.className = className
    }
  }

  /**
   * Null input throws instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SignInRouterOutput?): Unit {
    if (value_ == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("__type")
    stringAdapter.toJson(writer, value_.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.endObject()
  }
}
