/*
 * Maps CertificateAndDegreeTypeAutocompleteListOutput to and from a JSON object with Moshi. Its
 * one required property, certificateAndDegreeTypes, goes through a List adapter built for
 * DegreeTypeOutput. The optional strings __type, objectId and className share a String adapter.
 * fromJson reads the whole object and reports null or missing values in one JsonDataException. It
 * then builds the object and copies only the strings that were present, and toJson writes the four
 * names in a fixed order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import com.squareup.moshi.internal.Util as EventModel
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "RedundantNullableReturnType",
  "SENSELESS_COMPARISON",
  "USELESS_CAST",
  "UNCHECKED_CAST",
  "DEPRECATION",
)
public class CertificateAndDegreeTypeAutocompleteListOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<CertificateAndDegreeTypeAutocompleteListOutput>() {

  /**
   * The branch numbers in fromJson are the positions of these names.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("certificateAndDegreeTypes", "__type", "objectId", "className")

  /**
   * The parameterized List type lets Moshi find the element adapter for DegreeTypeOutput.
   */
  private val certificateAndDegreeTypesAdapter: JsonAdapter<List<DegreeTypeOutput>> =
      moshi.adapter<List<DegreeTypeOutput>>(Types.newParameterizedType(List::class.java,
      DegreeTypeOutput::class.java), emptySet(), "certificateAndDegreeTypes")

  /**
   * Used for all three optional string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "__type")

  public override fun fromJson(reader: JsonReader):
      CertificateAndDegreeTypeAutocompleteListOutput {
    var errors: Set<String?> = emptySet()
    reader.beginObject()
    var certificateAndDegreeTypesField: List<DegreeTypeOutput>? = null
    // Set when the list was present but null, which stops a second, missing-property report for
    // the same field.
    var certificateAndDegreeTypesSet = false
    var typeField: String? = null
    var objectIdField: String? = null
    var classNameField: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = certificateAndDegreeTypesAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("certificateAndDegreeTypes",
                "certificateAndDegreeTypes", reader).message
            certificateAndDegreeTypesSet = true
          } else {
            certificateAndDegreeTypesField = value
          }
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          // A null here is reported as an error, even though the property may be absent.
          if (value == null) {
            errors += EventModel.unexpectedNull("__type", "__type", reader).message
          } else {
            typeField= value
          }
        }
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("objectId", "objectId", reader).message
          } else {
            objectIdField= value
          }
        }
        3 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
            errors += EventModel.unexpectedNull("className", "className", reader).message
          } else {
            classNameField= value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName comes first and skipValue
          // then passes over the whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} gives one missing-property message for certificateAndDegreeTypes, while
    // {"certificateAndDegreeTypes": null} gives only the unexpected-null message.
    if (!certificateAndDegreeTypesSet) {
      if (certificateAndDegreeTypesField == null) {
        errors += EventModel.missingProperty("certificateAndDegreeTypes",
            "certificateAndDegreeTypes", reader).message
      }
    }
    if (errors.isNotEmpty()) {
      throw JsonDataException(errors.joinToString("\n"))
    }
    return CertificateAndDegreeTypeAutocompleteListOutput(
        certificateAndDegreeTypes = certificateAndDegreeTypesField!!,).apply {
      // Assigned only when present, so absent strings keep the object's own values.
      if (typeField!= null) {
      this.__type = typeField
      }
      if (objectIdField!= null) {
      this.objectId = objectIdField
      }
      if (classNameField!= null) {
      this.className = classNameField
      }
    }
  }

  public override fun toJson(writer: JsonWriter,
      value: CertificateAndDegreeTypeAutocompleteListOutput?) {
    if (value == null) {
      // To write null, wrap this adapter with nullSafe().
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("certificateAndDegreeTypes")
    // An empty list is written as an empty JSON array.
    certificateAndDegreeTypesAdapter.toJson(writer, value.certificateAndDegreeTypes)
    writer.name("__type")
    stringAdapter.toJson(writer, value.__type)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CertificateAndDegreeTypeAutocompleteListOutput)"
}
